/*
 * Part of the backend stand-in: the call paths besides placing and answering (Routes), and what a seed user does
 * with a call as a peer. A room token is "ROOM|ACCOUNT", as the LiveKit stand-in reads it; once a call is answered,
 * its seed users other than the signed-in account join its room with a camera track, which carries no media.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.livekit.android.room.Room;
import rtc.proto.SignalMessage;
import rtc.proto.TrackRequestBuilder;
import rtc.proto.TrackType;

import java.time.Instant;
import java.util.ArrayList;

final class CallRoutes {
    private CallRoutes() {
    }

    static void install(BackendServer server) {
        State state = server.state;

        // The account's calls, placed or received, oldest first.
        server.route("GET", "calls", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject each : state.calls.values()) {
                if (each.get("callerId").getAsString().equals(call.account) || each.get("calleeId").getAsString().equals(call.account)) {
                    list.add(each);
                }
            }
            return server.ok(list);
        });
        server.route("GET", "calls/([^/]+)/token", call -> {
            JsonObject existing = own(state, call);
            JsonObject body = new JsonObject();
            body.addProperty("token", existing.get("id").getAsString() + "|" + call.account);
            return server.ok(body);
        });
        // Hanging up: a call still ringing was missed, an answered one ends now.
        server.route("POST", "calls/([^/]+)/end", call -> {
            JsonObject existing = own(state, call);
            if (existing.get("status").getAsString().equals("ringing")) {
                existing.addProperty("status", "missed");
            }
            if (!existing.has("endTime")) {
                existing.addProperty("endTime", Instant.now().toString());
            }
            for (Room room : state.callRooms.getOrDefault(existing.get("id").getAsString(), new ArrayList<>())) {
                room.disconnect();
            }
            return server.ok(existing);
        });
    }

    private static JsonObject own(State state, BackendServer.Call call) throws BackendServer.Refusal {
        JsonObject existing = state.calls.get(call.group(1));
        if (existing == null || !existing.get("callerId").getAsString().equals(call.account)
                && !existing.get("calleeId").getAsString().equals(call.account)) {
            throw new BackendServer.Refusal(404, "call_not_found");
        }
        return existing;
    }

    /** The seed user places a voice call to the signed-in account. */
    static void place(State state, String caller) {
        JsonObject made = new JsonObject();
        made.addProperty("id", "call-" + (state.calls.size() + 1));
        made.addProperty("callerId", caller);
        made.addProperty("calleeId", Seed.ME);
        made.addProperty("type", "VOICE");
        made.addProperty("status", "ringing");
        made.addProperty("clientCallId", caller + "-" + System.currentTimeMillis());
        state.calls.put(made.get("id").getAsString(), made);
    }

    /** The seed user accepts or declines the newest call ringing for it; false when none rings. */
    static boolean answer(State state, String callee, boolean accept) {
        JsonObject ringing = null;
        for (JsonObject each : state.calls.values()) {
            if (each.get("calleeId").getAsString().equals(callee) && each.get("status").getAsString().equals("ringing")) {
                ringing = each;
            }
        }
        if (ringing == null) {
            return false;
        }
        ringing.addProperty("status", accept ? "answered" : "declined");
        if (accept) {
            joinPeers(state, ringing);
        }
        return true;
    }

    /** The answered call's seed users other than the signed-in account join its room and publish their camera. */
    static void joinPeers(State state, JsonObject answered) {
        String id = answered.get("id").getAsString();
        for (String side : new String[] {answered.get("callerId").getAsString(), answered.get("calleeId").getAsString()}) {
            if (side.equals(Seed.ME)) {
                continue;
            }
            Room room = new Room();
            room.connect(id + "|" + side);
            room.getEngine().a.sendRequest(SignalMessage.newBuilder()
                    .setTrackRequest(new TrackRequestBuilder().setCid("camera-" + side).setName("camera").setType(TrackType.VIDEO).build())
                    .build());
            state.callRooms.computeIfAbsent(id, key -> new ArrayList<>()).add(room);
        }
    }
}
