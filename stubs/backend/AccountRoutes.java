/*
 * Part of the backend stand-in: the account's invite code (8 digits, not starting with 0, unique among accounts) and
 * its signed-in devices, of which the app's own is the current one and the others can be signed out.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * These routes keep their data in the server's State. A code first asked for is derived from the
 * account's hash: floorMod into 0..89999999, plus 10000000. The device list built on first use is
 * the same list that later deletions remove from.
 */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void install(BackendServer server) {
        State state = server.state;

        server.route("GET", "invite-code", call -> server.ok(code(state.inviteCodes.computeIfAbsent(call.account,
                account -> String.valueOf(10000000 + Math.floorMod(account.hashCode(), 90000000))))));
        server.route("PATCH", "invite-code", call -> {
            String code = call.json().get("code").getAsString();
            if (!code.matches("[1-9][0-9]{7}")) {
                throw new BackendServer.Refusal(400, "invite_code_invalid");
            }
            for (var entry : state.inviteCodes.entrySet()) {
                if (entry.getValue().equals(code) && !entry.getKey().equals(call.account)) {
                    throw new BackendServer.Refusal(409, "invite_code_taken");
                }
            }
            state.inviteCodes.put(call.account, code);
            return server.ok(code(code));
        });

        server.route("GET", "devices", call -> {
            JsonArray list = new JsonArray();
            devices(state, call.account).forEach(list::add);
            return server.ok(list);
        });
        server.route("DELETE", "devices/([^/]+)", call -> {
            List<JsonObject> devices = devices(state, call.account);
            for (JsonObject session : devices) {
                if (session.getAsJsonObject("device").get("id").getAsString().equals(call.group(1))) {
                    if (session.get("current").getAsBoolean()) {
                        throw new BackendServer.Refusal(400, "current_device");
                    }
                    devices.remove(session);
                    return server.ok(new JsonObject());
                }
            }
            throw new BackendServer.Refusal(404, "device_not_found");
        });
    }

    private static JsonObject code(String code) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        return body;
    }

    /** The account's sessions: this app's, and one on another device. */
    private static List<JsonObject> devices(State state, String account) {
        return state.devices.computeIfAbsent(account, key -> {
            List<JsonObject> sessions = new ArrayList<>();
            sessions.add(session("android-app", "本机 Android", true));
            sessions.add(session("ipad-1", "iPad", false));
            return sessions;
        });
    }

    private static JsonObject session(String id, String name, boolean current) {
        JsonObject device = new JsonObject();
        device.addProperty("id", id);
        device.addProperty("name", name);
        JsonObject session = new JsonObject();
        session.add("device", device);
        session.addProperty("current", current);
        return session;
    }
}
