/*
 * Stand-in for the app's REST backend (the real server can't be had here): an in-memory HTTP server on
 * 127.0.0.1 that serves the paths the app's clients call, computing each answer from what it holds and was
 * sent. It starts from the Seed, shares its users with the OpenIM stand-in, and hands out OpenIM credentials.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.openim.android.sdk.ImServer;
import io.openim.android.sdk.models.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    /** An answer: its status and JSON (or raw) body. */
    static final class Reply {
        final int code;
        final byte[] body;

        Reply(int code, byte[] body) {
            this.code = code;
            this.body = body;
        }
    }

    /** One request as a route sees it. */
    static final class Call {
        final String account;
        final Matcher path;
        final String query;
        final byte[] body;

        Call(String account, Matcher path, String query, byte[] body) {
            this.account = account;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        JsonObject json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        String group(int index) {
            return java.net.URLDecoder.decode(path.group(index), StandardCharsets.UTF_8);
        }
    }

    interface Route {
        Reply handle(Call call) throws Exception;
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final Map<String, Map<String, Route>> routes = new LinkedHashMap<>();
    private final String accountToken = UUID.randomUUID().toString();
    private final String refreshToken = UUID.randomUUID().toString();
    final State state = new State();
    private volatile boolean down;

    private BackendServer(HttpServer server) {
        this.server = server;
        Routes.install(this);
        CallRoutes.install(this);
    }

    /** Starts over: a fresh OpenIM stand-in and backend state from the seed, on a free port of 127.0.0.1. */
    public static BackendServer start() throws IOException {
        ImServer.reset();
        BackendServer backend = new BackendServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        try {
            Seed.into(ImServer.get(), backend.state);
        } catch (ImServer.ImError e) {
            throw new IllegalStateException(e);
        }
        backend.tokens.put(backend.accountToken, Seed.ME);
        backend.tokens.put(backend.refreshToken, Seed.ME);
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** While down, every call is answered 503 unavailable, as by a server that is out of service. */
    public void outage(boolean down) {
        this.down = down;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The signed-in account's tokens and business id, for the app's settings. */
    public String accountToken() {
        return accountToken;
    }

    public String refreshToken() {
        return refreshToken;
    }

    public String accountUserId() {
        return Seed.ME;
    }

    /** The seed user with this nickname sends text to the signed-in account through the OpenIM stand-in. */
    public void peer(String nickname, String text) throws ImServer.ImError {
        ImServer.get().send(Seed.userNamed(nickname), ImServer.text(text), Seed.im(Seed.ME), null);
    }

    /** The seed user with this nickname calls the signed-in account. */
    public void call(String nickname) {
        synchronized (state) {
            CallRoutes.place(state, Seed.account(nickname));
        }
    }

    /** The seed user with this nickname accepts or declines the call ringing for it; false when none rings. */
    public boolean answer(String nickname, boolean accept) {
        synchronized (state) {
            return CallRoutes.answer(state, Seed.account(nickname), accept);
        }
    }

    /** The seed user with this nickname posts an announcement to the seed group. */
    public void announce(String nickname, String text) {
        GroupRoutes.announce(state, Seed.GROUP, Seed.account(nickname), text);
    }

    /** The seed user with this nickname recalls the last message it sent to the signed-in account. */
    public void recall(String nickname) throws ImServer.ImError {
        ImServer.get().revokeLast(Seed.userNamed(nickname), Seed.im(Seed.ME));
    }

    /** The seed user with this nickname reads what the signed-in account sent it; the account is told. */
    public void read(String nickname) throws ImServer.ImError {
        String peer = Seed.userNamed(nickname);
        ImServer.get().markRead(peer, ImServer.single(peer, Seed.im(Seed.ME)));
    }

    /** The seed user with this nickname shares a location ("lat,lng") with the signed-in account. */
    public void location(String nickname, String place, String at) throws ImServer.ImError {
        String[] parts = at.split(",");
        JsonObject data = new JsonObject();
        data.addProperty("latitude", Double.parseDouble(parts[0].trim()));
        data.addProperty("longitude", Double.parseDouble(parts[1].trim()));
        data.addProperty("name", place);
        Message message = ImServer.text("");
        message.setTextElem(null);
        message.setContentType(ImServer.CUSTOM);
        io.openim.android.sdk.models.CustomElem elem = new io.openim.android.sdk.models.CustomElem();
        elem.setData(data.toString());
        elem.setExtension("xindatong-location-v1");
        elem.setDescription("[位置] " + place);
        message.setCustomElem(elem);
        ImServer.get().send(Seed.userNamed(nickname), message, Seed.im(Seed.ME), null);
    }

    /** The seed user with this nickname sends the signed-in account a small image (a plain 4 by 3 PNG) named name. */
    public void photo(String nickname, String name) throws ImServer.ImError {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 3, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3A7BD5);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        String fileId = "file-" + UUID.randomUUID().toString().substring(0, 8);
        state.files.put(fileId, new State.StoredFile(name, "image/png", png.toByteArray(), String.valueOf(state.tick())));
        JsonObject data = new JsonObject();
        data.addProperty("mediaType", "image");
        data.addProperty("name", name);
        data.addProperty("url", fileId);
        data.addProperty("mimeType", "image/png");
        data.addProperty("size", png.size());
        custom(nickname, "xindatong-media-v1", "[图片] " + name, data);
    }

    /** The seed user with this nickname sends the signed-in account a custom message of this kind. */
    private static void custom(String nickname, String extension, String description, JsonObject data) throws ImServer.ImError {
        Message message = ImServer.text("");
        message.setTextElem(null);
        message.setContentType(ImServer.CUSTOM);
        io.openim.android.sdk.models.CustomElem elem = new io.openim.android.sdk.models.CustomElem();
        elem.setData(data.toString());
        elem.setExtension(extension);
        elem.setDescription(description);
        message.setCustomElem(elem);
        ImServer.get().send(Seed.userNamed(nickname), message, Seed.im(Seed.ME), null);
    }

    /** The seed user with this nickname sends the signed-in account a red packet of cents, paid from its wallet. */
    public void redPacket(String nickname, long cents) throws ImServer.ImError {
        String account = Seed.account(nickname);
        String conversationId = ImServer.single(Seed.im(account), Seed.im(Seed.ME));
        State.RedPacket packet;
        synchronized (state) {
            long tick = state.tick();
            String id = "rp-" + tick;
            packet = new State.RedPacket(id, account, tick, conversationId, conversationId, nickname + "的红包", nickname + "的红包",
                    "random", cents, java.util.Collections.singletonList(cents), "np-" + tick, "0x" + id);
            state.credit(account, -cents);
            state.redPackets.put(id, packet);
        }
        JsonObject data = new JsonObject();
        data.addProperty("chain", "xdt");
        data.addProperty("netPacketId", packet.netPacketId);
        data.addProperty("packetId", packet.id);
        data.addProperty("transactionHash", packet.transactionHash);
        data.addProperty("greeting", packet.memo);
        custom(nickname, "xindatong-red-packet-v1", "red-packet", data);
    }

    /**
     * The seed user with this nickname claims the newest red packet in its conversations with the signed-in account,
     * as the claim path would; the account is sent nothing (the app reads a packet's status itself). Returns the share.
     */
    public long claim(String nickname) {
        String account = Seed.account(nickname);
        synchronized (state) {
            State.RedPacket packet = WalletRoutes.newestFor(state, account, Seed.ME);
            if (packet == null) {
                throw new IllegalStateException(nickname + " has no red packet to claim");
            }
            try {
                return WalletRoutes.claim(state, account, packet.id);
            } catch (Refusal refusal) {
                throw new IllegalStateException(nickname + " cannot claim " + packet.id + ": " + refusal.code);
            }
        }
    }

    /** The seed user with this nickname hands the groups it owns to the signed-in account. */
    public void transfer(String nickname) throws ImServer.ImError {
        String owner = Seed.userNamed(nickname);
        for (io.openim.android.sdk.models.GroupInfo group : ImServer.get().joined(owner)) {
            if (group.getOwnerUserID().equals(owner)) {
                ImServer.get().transfer(owner, group.getGroupID(), Seed.im(Seed.ME));
            }
        }
    }

    /** The seed user with this nickname sends text into its groups with the signed-in account; a refusal's text is returned. */
    public String group(String nickname, String text) {
        String sender = Seed.userNamed(nickname);
        for (io.openim.android.sdk.models.GroupInfo group : ImServer.get().joined(sender)) {
            try {
                ImServer.get().send(sender, ImServer.text(text), null, group.getGroupID());
            } catch (ImServer.ImError e) {
                return e.getMessage();
            }
        }
        return null;
    }

    void route(String method, String pattern, Route route) {
        routes.computeIfAbsent(method, key -> new LinkedHashMap<>()).put(pattern, route);
    }

    String credential(String account) {
        String host = "127.0.0.1:" + server.getAddress().getPort();
        JsonObject body = new JsonObject();
        body.addProperty("businessUserId", account);
        body.addProperty("userId", Seed.im(account));
        body.addProperty("imToken", ImServer.get().issueToken(Seed.im(account)));
        body.addProperty("apiAddress", "http://" + host + "/openim/api");
        body.addProperty("websocketAddress", "ws://" + host + "/openim/ws");
        return gson.toJson(body);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Reply reply = dispatch(exchange);
            byte[] bytes = reply.body;
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(reply.code, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private Reply dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceFirst("^/", "");
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String account = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(body);
        if (down) {
            return error(503, "unavailable");
        }
        if (account == null) {
            return error(401, "not_signed_in");
        }
        // HttpURLConnection can't send PATCH: the app's client sends it as a POST that names the method it stands for.
        String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        String method = "POST".equals(exchange.getRequestMethod()) && override != null ? override : exchange.getRequestMethod();
        Map<String, Route> candidates = routes.getOrDefault(method, Map.of());
        for (Map.Entry<String, Route> entry : candidates.entrySet()) {
            Matcher matcher = Pattern.compile(entry.getKey()).matcher(path);
            if (matcher.matches()) {
                try {
                    synchronized (state) {
                        return entry.getValue().handle(
                                new Call(account, matcher, exchange.getRequestURI().getRawQuery(), body.toByteArray()));
                    }
                } catch (Refusal refusal) {
                    return error(refusal.status, refusal.code);
                } catch (ImServer.ImError e) {
                    return error(400, "im_error_" + e.code);
                } catch (Exception e) {
                    return error(400, "bad_request");
                }
            }
        }
        return error(404, "not_found");
    }

    /** A refused call, with its status and code. */
    static final class Refusal extends Exception {
        final int status;
        final String code;

        Refusal(int status, String code) {
            super(code);
            this.status = status;
            this.code = code;
        }
    }

    Reply ok(Object value) {
        return new Reply(200, gson.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    Reply ok(JsonElement value) {
        return new Reply(200, value.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Reply raw(byte[] bytes) {
        return new Reply(200, bytes);
    }

    static Reply error(int status, String code) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        return new Reply(status, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The message ids the account still sees in a conversation, oldest first. */
    static JsonArray remainingIds(String account, String conversationId) throws ImServer.ImError {
        JsonArray ids = new JsonArray();
        boolean[] end = new boolean[1];
        List<Message> messages = new ArrayList<>(ImServer.get().history(Seed.im(account), conversationId, null, 1000, end));
        for (Message message : messages) {
            ids.add(message.getClientMsgID());
        }
        return ids;
    }
}
