/*
 * Entry screen that asks the user for an access code. onCreate builds a full-screen layout, gives
 * the accept button an ActionClickListener with 3 and this activity, and on API 23 and later asks
 * for storage read permission. Each onResume takes values from d_2.r and d_2.m and, when both are
 * non-empty, sends them to c_2.y with the check-token path, opening NostratisActivity if the
 * reply's result is "ok". submitCode sends the typed code to c_2.y with the login path. On success
 * it stores code and token in the "preferencias" shared preferences and then opens
 * NostratisActivity.
 */
package dac.game.nostratis;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

import compat.ActionClickListener;
import compat.CompatActivity;

import listeners.ConfirmDialogListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends CompatActivity  {

    /**
     * Bound in onCreate and read by submitCode, so submitCode must not run before onCreate has
     * finished.
     */
    public EditText codeInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android throws if content has
        // already been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getSupportBar().hide();
        setContentView(2131492893);
        Button submitButton = (Button) findViewById(R.id.acceptCodeButton);
        codeInput = (EditText) findViewById(R.id.codigoText);

        submitButton.setOnClickListener(new ActionClickListener(3, this));

        if (Build.VERSION.SDK_INT >= 23) {
            // Any result other than PERMISSION_GRANTED is treated as not granted, so storage read
            // access is requested.
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);

                // Request code 1 is the value Android returns with the result of this request.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);

            }

        }
    }

    /**
     * Comprueba si hay algún token y código existente, en cuyo caso se lanza la siguiente
     * actividad.
     */
    @Override
    public final void onResume() {
        super.onResume();

        String token = d_2.r(this);
        String code = d_2.m(this);

        // Both values must be non-null and non-empty; if either is missing the check is skipped
        // and the user stays on the code screen.
        if (token != null && !token.equals("") && code != null && !code.equals("")) {
            JSONObject response;

            JSONObject obj = new JSONObject();

            // A failed put is only logged, and the call below still runs with whatever keys were
            // added.
            try {
                obj.put("token", token);
                obj.put("codigo", code);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            response = c_2.y("aplicacion/comprobarToken/", obj);
            try {
                // Any result other than "ok" leaves this screen open; a missing "result" key
                // throws JSONException, which is logged and has the same effect.
                if (response.getString("result").equals("ok")) {
                    startActivity(new Intent(this, NostratisActivity.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Permite validar el código escrito por el usuario.
     */
    public final void submitCode() {
        JSONObject response;

        JSONObject obj = new JSONObject();

        // The text is sent exactly as typed, without trimming, so an empty field is sent as "".
        String code = codeInput.getText().toString();

        try {
            obj.put("codigo", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        response = c_2.y("aplicacion/login_codigo/", obj);

        try {
            String result = response.getString("result");

            // contains does substring matching, so the order of checks decides the branch: "error
            // conexion" must be tested before plain "error", or a result of "error conexion" would
            // reach the generic error branch.
            if (result.contains("error conexion")) {
                Toast.makeText(getApplicationContext(), "Error de conexion", Toast.LENGTH_LONG).show();
            } else if (result.contains("ok")) {
                // The token is read before anything is saved; if it is missing, the JSONException
                // skips both the save and the activity start.
                String token = response.getString("token");
                Log.d("llamar", "ha entrado token");
                //Se almacenan las preferencias
                SharedPreferences settings = getSharedPreferences("preferencias", Context.MODE_PRIVATE);
                SharedPreferences.Editor prefs_editor = settings.edit();
                prefs_editor.putString("codigo", code);
                prefs_editor.putString("token", token);
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background.
                prefs_editor.apply();

                Log.d("llamar", "llamada a la actividad");
                startActivity(new Intent(getApplicationContext(), NostratisActivity.class));
            } else if (result.contains("error")) {
                String message = response.getString("message");
                // Only a message containing "sesion iniciada" opens a dialog; any other error
                // message gives the user no feedback.
                if (message.contains("sesion iniciada")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

                    builder.setTitle(getResources().getString(R.string.navigationActiveMessage));
                    builder.setMessage(getResources().getString(R.string.navigationActiveMessage2));
                    builder.setPositiveButton(getResources().getString(R.string.logOut), new ConfirmDialogListener(0, this));
                    builder.create().show();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed(){
        // Closes this screen and then runs the default back handling.
        finish();
        super.onBackPressed();
    }

}
