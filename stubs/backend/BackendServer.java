/*
 * Stand-in for the app's REST backend (the real server can't be had here): an in-memory HTTP server on
 * 127.0.0.1 that serves the paths the app's clients call, computing each answer from what it holds and was
 * sent. It starts from the Seed, shares its users with the OpenIM stand-in, and hands out OpenIM credentials.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.openim.android.sdk.ImServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class BackendServer {
    private final HttpServer server;
    private final Gson gson = new Gson();
    /** Account token to business account id. */
    private final Map<String, String> tokens = new HashMap<>();
    private final String accountToken = UUID.randomUUID().toString();

    private BackendServer(HttpServer server) {
        this.server = server;
    }

    /** Starts over: a fresh OpenIM stand-in with the seed, and this server on a free port of 127.0.0.1. */
    public static BackendServer start() throws IOException {
        ImServer.reset();
        try {
            Seed.into(ImServer.get());
        } catch (ImServer.ImError e) {
            throw new IllegalStateException(e);
        }
        BackendServer backend = new BackendServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        backend.tokens.put(backend.accountToken, Seed.ME);
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The signed-in account's token and business id, for the app's settings. */
    public String accountToken() {
        return accountToken;
    }

    public String accountUserId() {
        return Seed.ME;
    }

    /** The seed user with this nickname sends text to the signed-in account through the OpenIM stand-in. */
    public void peer(String nickname, String text) throws ImServer.ImError {
        ImServer im = ImServer.get();
        String from = im.userNamed(nickname);
        if (from == null) {
            throw new IllegalArgumentException("no seed user is called " + nickname);
        }
        im.send(from, ImServer.text(text), Seed.im(Seed.ME), null);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String account = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        try {
            if (account == null) {
                reply(exchange, 401, error("not signed in"));
            } else if (exchange.getRequestMethod().equals("GET") && path.equals("im/credential")) {
                reply(exchange, 200, credential(account));
            } else {
                reply(exchange, 404, error("no such path: " + path));
            }
        } finally {
            exchange.close();
        }
    }

    private String credential(String account) {
        String host = "127.0.0.1:" + server.getAddress().getPort();
        JsonObject body = new JsonObject();
        body.addProperty("businessUserId", account);
        body.addProperty("userId", Seed.im(account));
        body.addProperty("imToken", ImServer.get().issueToken(Seed.im(account)));
        body.addProperty("apiAddress", "http://" + host + "/openim/api");
        body.addProperty("websocketAddress", "ws://" + host + "/openim/ws");
        return gson.toJson(body);
    }

    private static String error(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return body.toString();
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
