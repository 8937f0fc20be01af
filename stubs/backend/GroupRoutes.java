/*
 * Part of the backend stand-in: the pin boards of the account's groups, a group's mute settings and leaving a
 * group, answered from the State and the OpenIM stand-in's groups.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.openim.android.sdk.ImServer;
import io.openim.android.sdk.models.GroupInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class GroupRoutes {
    private GroupRoutes() {
    }

    static void install(BackendServer server) {
        State state = server.state;

        server.route("GET", "pin-boards", call -> {
            JsonArray list = new JsonArray();
            for (GroupInfo group : ImServer.get().joined(Seed.im(call.account))) {
                list.add(board(state, group.getGroupID()));
            }
            return server.ok(list);
        });
        server.route("GET", "groups/([^/]+)/pin-board", call -> {
            String groupId = call.group(1);
            member(call.account, groupId);
            return server.ok(board(state, groupId));
        });

        // Only the group's owner may change its mute settings; the answer is the group's details with them.
        server.route("PUT", "groups/([^/]+)/settings", call -> {
            GroupInfo group = member(call.account, call.group(1));
            if (!group.getOwnerUserID().equals(Seed.im(call.account))) {
                throw new BackendServer.Refusal(403, "group_admin_required");
            }
            JsonObject request = call.json();
            if (!Set.of("off", "always", "scheduled").contains(request.get("muteMode").getAsString())) {
                throw new BackendServer.Refusal(400, "mute_mode_invalid");
            }
            state.groupSettings.put(group.getGroupID(), request);
            return server.ok(details(state, group));
        });

        // The account leaves the group's OpenIM group, and the group is no longer among its pinned ones.
        server.route("POST", "groups/([^/]+)/quit", call -> {
            String groupId = call.group(1);
            member(call.account, groupId);
            try {
                ImServer.get().quit(Seed.im(call.account), groupId);
            } catch (ImServer.ImError e) {
                throw new BackendServer.Refusal(400, "group_owner_cannot_quit");
            }
            state.pinnedGroups.getOrDefault(call.account, Collections.emptySet()).remove(groupId);
            return server.ok(new JsonObject());
        });
    }

    /** A group's details as the groups paths give them, with its mute settings where it has any. */
    static JsonObject details(State state, GroupInfo group) {
        JsonObject body = new JsonObject();
        body.addProperty("id", group.getGroupID());
        body.addProperty("title", group.getGroupName());
        body.addProperty("ownerUserId", group.getOwnerUserID());
        body.addProperty("memberCount", group.getMemberCount());
        body.addProperty("announcement", "");
        JsonObject settings = state.groupSettings.get(group.getGroupID());
        if (settings != null) {
            for (Map.Entry<String, JsonElement> setting : settings.entrySet()) {
                body.add(setting.getKey(), setting.getValue());
            }
        }
        return body;
    }

    private static JsonObject board(State state, String groupId) {
        JsonObject board = state.pinBoards.get(groupId);
        if (board == null) {
            board = new JsonObject();
            board.addProperty("groupId", groupId);
            board.addProperty("revision", 0);
            board.add("messageIds", new JsonArray());
        }
        return board;
    }

    private static GroupInfo member(String account, String groupId) throws BackendServer.Refusal {
        List<GroupInfo> found = ImServer.get().groupsInfo(Collections.singletonList(groupId));
        if (found.isEmpty()) {
            throw new BackendServer.Refusal(404, "group_not_found");
        }
        try {
            ImServer.get().members(Seed.im(account), groupId, 0, 1);
        } catch (ImServer.ImError e) {
            throw new BackendServer.Refusal(403, "group_membership_required");
        }
        return found.get(0);
    }
}
