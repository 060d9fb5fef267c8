/*
 * Wraps the JSON exchange with the game server. y() posts a UTF-8 JSON body to a path under SERVER
 * and parses the whole reply as one object. Every failure becomes the same error object, which
 * callers test with result.contains(...). A() builds on y() to log a code out, then removes the
 * saved token so d_2.r() reads it as empty afterwards.
 */
package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.NoSuchElementException;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls to the game server. Every call posts a JSON object and answers the server's JSON object.
 */
public final class c_2 {

    public static final String SERVER = "https://quiz-server.example/";

    /**
     * Posts params to the server path. A server that can't be reached, or answers no JSON object,
     * gives {"result":"error conexion"}.
     */
    public static JSONObject y(String path, JSONObject params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(SERVER + path).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(params.toString().getBytes(StandardCharsets.UTF_8));
            }
            // For an HTTP status of 400 or more, getInputStream throws IOException, so such a
            // reply also becomes "error conexion".
            try (InputStream in = connection.getInputStream()) {
                // The \A delimiter makes next() return the whole stream as one token; an empty
                // body throws NoSuchElementException, which is caught below.
                return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            }
        } catch (IOException | JSONException | NoSuchElementException e) {
            Log.w("c_2", path, e);
            return new JSONObject(Collections.singletonMap("result", "error conexion"));
        }
    }

    /**
     * Ends the code's session on the server and drops the saved token, so the code is asked for
     * again.
     */
    public static void A(Context context, String code) {
        y("aplicacion/logout_codigo/", new JSONObject(Collections.singletonMap("codigo", code)));
        // The token is removed whatever the server answered, because the reply of y() is ignored.
        context.getSharedPreferences("preferencias", Context.MODE_PRIVATE).edit().remove("token").apply();
    }
}
