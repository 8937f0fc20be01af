/*
 * Part of the backend stand-in: the account's profile (nickname, avatar, phone, e-mail, birthday), saved whole or
 * one field at a time, and its contacts added or removed. A new nickname is also the account's OpenIM nickname.
 */
package backend;

import com.google.gson.JsonObject;

import io.openim.android.sdk.ImServer;

import java.util.Locale;

final class ProfileRoutes {
    private static final String[] PRIVATE_FIELDS = {"phone", "email", "birthday"};

    private ProfileRoutes() {
    }

    static void install(BackendServer server) {
        State state = server.state;

        server.route("PUT", "users/([^/]+)/profile", call -> {
            own(call);
            JsonObject request = call.json();
            String nickname = request.get("nickname").getAsString().trim();
            if (nickname.isEmpty()) {
                throw new BackendServer.Refusal(400, "nickname_required");
            }
            String avatar = request.get("avatarUrl").getAsString();
            if (avatar.isBlank()) {
                state.avatars.remove(call.account);
            } else if (state.files.containsKey(avatar)) {
                state.avatars.put(call.account, avatar);
            } else {
                throw new BackendServer.Refusal(400, "avatar_not_found");
            }
            JsonObject profile = state.profile(call.account);
            profile.addProperty("nickname", nickname);
            for (String field : PRIVATE_FIELDS) {
                set(profile, field, request.get(field).getAsString());
            }
            ImServer.get().addUser(Seed.im(call.account), nickname);
            return server.ok(profile(state, call.account));
        });

        // One field, changed from the value the client saw; a request id already applied answers without applying.
        server.route("POST", "users/([^/]+)/profile-changes", call -> {
            own(call);
            JsonObject request = call.json();
            String requestId = request.get("requestId").getAsString();
            if (!state.profileChanges.contains(requestId)) {
                String field = request.get("kind").getAsString().toLowerCase(Locale.ROOT);
                JsonObject profile = state.profile(call.account);
                String stored = profile.has(field) ? profile.get(field).getAsString() : "";
                if (!stored.equals(request.get("previous").getAsString())) {
                    throw new BackendServer.Refusal(409, "profile_changed");
                }
                set(profile, field, request.get("value").getAsString());
                state.profileChanges.add(requestId);
            }
            return server.ok(profile(state, call.account));
        });

        // A contact added or removed: the two accounts become friends, or stop being friends, both ways.
        server.route("POST", "friends/([^/]+)", call -> {
            String friend = call.group(1);
            if (!Seed.NAMES.containsKey(friend) || friend.equals(call.account)) {
                throw new BackendServer.Refusal(404, "user_not_found");
            }
            state.friendsOf(call.account).add(friend);
            state.friendsOf(friend).add(call.account);
            return server.ok(new JsonObject());
        });
        server.route("DELETE", "friends/([^/]+)", call -> {
            String friend = call.group(1);
            if (!state.friendsOf(call.account).remove(friend)) {
                throw new BackendServer.Refusal(404, "friend_not_found");
            }
            state.friendsOf(friend).remove(call.account);
            return server.ok(new JsonObject());
        });
    }

    private static void own(BackendServer.Call call) throws BackendServer.Refusal {
        if (!call.group(1).equals(call.account)) {
            throw new BackendServer.Refusal(403, "not_your_account");
        }
    }

    private static void set(JsonObject profile, String field, String value) {
        if (value.isBlank()) {
            profile.remove(field);
        } else {
            profile.addProperty(field, value.trim());
        }
    }

    /** The account as others see it, with its phone, e-mail and birthday. */
    static JsonObject profile(State state, String account) {
        JsonObject body = Routes.user(account, state);
        JsonObject profile = state.profile(account);
        for (String field : PRIVATE_FIELDS) {
            if (profile.has(field)) {
                body.add(field, profile.get(field));
            }
        }
        return body;
    }
}
