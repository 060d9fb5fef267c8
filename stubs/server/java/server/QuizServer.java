/*
 * Stand-in for the game server, which can't be had here; compiled with the tests, not into the app.
 * It answers the app's calls over HTTPS on 127.0.0.1:443 from stubs/server/quiz-data.json, and
 * serves the crests and question images of stubs/server/static/media/ on both of the app's host
 * names. Its key is the build's keystore, which the tests also trust (javax.net.ssl.trustStore).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QuizServer {
    private static final Path HOME = Paths.get("stubs", "server");
    private static QuizServer running;

    private final JSONObject data;
    /** The live token of each logged-in code. */
    private final Map<String, String> sessions = new HashMap<>();
    /** The questions each code's player has answered, by "code/player". */
    private final Map<String, Set<String>> answered = new HashMap<>();

    private QuizServer() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(HOME.resolve("quiz-data.json")), StandardCharsets.UTF_8));
    }

    /** Starts the server once, or gives it anew as the data file has it: no sessions, no answers. */
    public static synchronized void start() throws Exception {
        if (running == null) {
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", exchange -> running.handle(exchange));
            https.start();
        }
        running = new QuizServer();
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json";
        int status = 200;
        try {
            if (path.startsWith("/static/media/")) {
                Path file = HOME.resolve(path.substring(1));
                body = Files.exists(file) ? Files.readAllBytes(file) : new byte[0];
                status = body.length > 0 ? 200 : 404;
                type = "image/png";
            } else {
                JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                body = answer(path.replaceAll("^/aplicacion/|/$", ""), request).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException e) {
            body = e.toString().getBytes(StandardCharsets.UTF_8);
            status = 400;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String call, JSONObject request) throws JSONException {
        String code = request.optString("codigo");
        switch (call) {
            case "login_codigo":
                if (!contains(data.getJSONArray("codigos"), code)) {
                    return error("Código no válido");
                }
                if (sessions.containsKey(code)) {
                    return error("sesion iniciada");
                }
                sessions.put(code, UUID.randomUUID().toString());
                return ok().put("token", sessions.get(code));
            case "logout_codigo":
                sessions.remove(code);
                return ok().put("token", "");
            default:
                break;
        }
        if (!request.optString("token").equals(sessions.get(code))) {
            return error("Sesión no válida, vuelva a introducir el código");
        }
        String player = code + "/" + request.optString("jugador");
        switch (call) {
            case "comprobarToken":
                return ok();
            case "obtener_paises_dificultad":
                return ok().put("paises", places(data.getJSONArray("paises")))
                        .put("dificultad", data.getJSONArray("dificultad"));
            case "obtener_comunidades":
                JSONObject country = find(data.getJSONArray("paises"), request.optString("pais_pk"));
                return country == null ? error("País desconocido")
                        : ok().put("comunidades", places(country.getJSONArray("comunidades")));
            case "obtener_provincias":
                JSONObject community = find(communities(), request.optString("com_pk"));
                return community == null ? error("Comunidad desconocida")
                        : ok().put("provincias", places(community.getJSONArray("provincias")));
            case "obtener_pregunta_provincia":
                return question("provincia", request.optString("prov_pk"), request.optString("dif_pk"), player);
            case "obtener_pregunta_comunidad":
                return question("comunidad", request.optString("com_pk"), request.optString("dif_pk"), player);
            case "comprobar_pregunta_realizada":
                if (find(data.getJSONArray("preguntas"), request.optString("preg_pk")) == null) {
                    return error("Pregunta desconocida");
                }
                if (!request.optString("respuesta").matches("verdadera|falsa[12]?")) {
                    return error("Respuesta no válida");
                }
                answered.computeIfAbsent(player, k -> new HashSet<>()).add(request.optString("preg_pk"));
                return ok();
            default:
                return error("Llamada desconocida: " + call);
        }
    }

    /** The first question of the place and difficulty that the player hasn't answered. */
    private JSONObject question(String placeKind, String place, String difficulty, String player) throws JSONException {
        JSONArray questions = data.getJSONArray("preguntas");
        Set<String> had = answered.getOrDefault(player, new HashSet<>());
        for (int i = 0; i < questions.length(); i++) {
            JSONObject question = questions.getJSONObject(i);
            if (place.equals(question.optString(placeKind)) && difficulty.equals(question.optString("dificultad"))
                    && !had.contains(question.getString("pk"))) {
                return new JSONObject(question.toString()).put("result", "ok");
            }
        }
        return new JSONObject().put("result", "no_pregunta");
    }

    private JSONArray communities() throws JSONException {
        JSONArray all = new JSONArray();
        JSONArray countries = data.getJSONArray("paises");
        for (int i = 0; i < countries.length(); i++) {
            JSONArray some = countries.getJSONObject(i).getJSONArray("comunidades");
            for (int j = 0; j < some.length(); j++) {
                all.put(some.get(j));
            }
        }
        return all;
    }

    /** Each place's pk, nombre and escudo, without what lies inside it. */
    private static JSONArray places(JSONArray places) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.getJSONObject(i);
            out.put(new JSONObject().put("pk", place.get("pk")).put("nombre", place.get("nombre"))
                    .put("escudo", place.get("escudo")));
        }
        return out;
    }

    private static JSONObject find(JSONArray items, String pk) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getString("pk").equals(pk)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    private static boolean contains(JSONArray values, String value) throws JSONException {
        for (int i = 0; i < values.length(); i++) {
            if (values.getString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("result", "ok");
    }

    private static JSONObject error(String message) throws JSONException {
        return new JSONObject().put("result", "error").put("message", message);
    }
}
