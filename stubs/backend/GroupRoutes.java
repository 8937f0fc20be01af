/*
 * Part of the backend stand-in: the pin boards of the account's groups (read, saved, put in order), a group's mute
 * settings and announcements, leaving a group, renaming it and adding a member, answered from the State and the OpenIM
 * stand-in's groups.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.openim.android.sdk.ImServer;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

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

        // A member saves the group's board at the revision it was read at; each pinned id is a message of the group.
        server.route("PUT", "groups/([^/]+)/pin-board", call -> {
            String groupId = call.group(1);
            member(call.account, groupId);
            JsonObject request = call.json();
            JsonObject held = board(state, groupId);
            // the client leaves out a field at its default (revision 0, no ids)
            long revision = request.has("revision") ? request.get("revision").getAsLong() : 0;
            if (revision != held.get("revision").getAsLong()) {
                throw new BackendServer.Refusal(409, "revision_conflict");
            }
            JsonArray ids = request.has("messageIds") ? request.getAsJsonArray("messageIds") : new JsonArray();
            for (JsonElement id : ids) {
                if (ImServer.get().message("sg_" + groupId, id.getAsString()) == null) {
                    throw new BackendServer.Refusal(404, "pin_not_found");
                }
            }
            return server.ok(save(state, groupId, held, ids));
        });
        // The owner puts the board's messages in the given order; ids not given keep their place after them.
        server.route("PUT", "groups/([^/]+)/pinned-messages", call -> {
            GroupInfo group = member(call.account, call.group(1));
            if (!group.getOwnerUserID().equals(Seed.im(call.account))) {
                throw new BackendServer.Refusal(403, "group_admin_required");
            }
            JsonObject held = board(state, group.getGroupID());
            JsonArray before = held.getAsJsonArray("messageIds");
            JsonArray order = new JsonArray();
            for (JsonElement id : JsonParser.parseString(new String(call.body, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonArray()) {
                if (before.contains(id) && !order.contains(id)) {
                    order.add(id);
                }
            }
            for (JsonElement id : before) {
                if (!order.contains(id)) {
                    order.add(id);
                }
            }
            return server.ok(save(state, group.getGroupID(), held, order));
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

        // A member renames the group: its OpenIM group takes the name (and tells the members); the answer is
        // the group's details.
        server.route("PATCH", "groups/([^/]+)", call -> {
            String groupId = call.group(1);
            member(call.account, groupId);
            JsonElement name = call.json().get("groupName");
            if (name == null || name.isJsonNull() || name.getAsString().isBlank()) {
                throw new BackendServer.Refusal(400, "group_name_required");
            }
            try {
                ImServer.get().rename(Seed.im(call.account), groupId, name.getAsString().trim());
            } catch (ImServer.ImError e) {
                throw new BackendServer.Refusal(403, "group_membership_required");
            }
            return server.ok(details(state, member(call.account, groupId)));
        });

        // A member adds a user (a business account) to the group: the user joins its OpenIM group; the answer
        // is the group's details with the user among the members.
        server.route("POST", "groups/([^/]+)/members", call -> {
            String groupId = call.group(1);
            member(call.account, groupId);
            JsonElement userId = call.json().get("userId");
            if (userId == null || userId.isJsonNull() || userId.getAsString().isBlank()) {
                throw new BackendServer.Refusal(400, "user_id_required");
            }
            try {
                ImServer.get().invite(Seed.im(call.account), groupId, Collections.singletonList(Seed.im(userId.getAsString().trim())));
            } catch (ImServer.ImError e) {
                throw new BackendServer.Refusal(e.code == 10002 ? 404 : 403, e.code == 10002 ? "user_not_found" : "group_membership_required");
            }
            return server.ok(details(state, member(call.account, groupId)));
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
        JsonArray members = new JsonArray();
        try {
            for (GroupMembersInfo info : ImServer.get().members(group.getOwnerUserID(), group.getGroupID(), 0, 1000)) {
                JsonObject member = new JsonObject();
                member.addProperty("userId", Seed.accountOfIm(info.getUserID()));
                member.addProperty("nickname", info.getNickname() == null ? "" : info.getNickname());
                member.addProperty("role", info.getUserID().equals(group.getOwnerUserID()) ? "owner" : "member");
                members.add(member);
            }
        } catch (ImServer.ImError e) {
            // a dismissed group has no members to list
        }
        body.add("members", members);
        // The latest announcement is the current one; the plain announcement field carries its text.
        List<JsonObject> notices = state.announcements.getOrDefault(group.getGroupID(), Collections.emptyList());
        if (!notices.isEmpty()) {
            JsonObject latest = notices.get(notices.size() - 1);
            body.addProperty("announcement", latest.get("content").getAsString());
            body.add("currentAnnouncement", latest);
            body.add("latestAnnouncement", latest);
        }
        body.addProperty("announcementCount", notices.size());
        JsonObject settings = state.groupSettings.get(group.getGroupID());
        if (settings != null) {
            for (Map.Entry<String, JsonElement> setting : settings.entrySet()) {
                body.add(setting.getKey(), setting.getValue());
            }
        }
        return body;
    }

    /** A member of the group posts an announcement. */
    static void announce(State state, String groupId, String account, String content) {
        List<JsonObject> notices = state.announcements.computeIfAbsent(groupId, key -> new java.util.ArrayList<>());
        JsonObject notice = new JsonObject();
        notice.addProperty("id", "an-" + groupId + "-" + (notices.size() + 1));
        notice.addProperty("content", content);
        notice.addProperty("authorUserId", account);
        notice.addProperty("createdAt", java.time.Instant.ofEpochMilli(state.tick()).toString());
        notices.add(notice);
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

    private static JsonObject save(State state, String groupId, JsonObject held, JsonArray messageIds) {
        JsonObject board = new JsonObject();
        board.addProperty("groupId", groupId);
        board.addProperty("revision", held.get("revision").getAsLong() + 1);
        board.add("messageIds", messageIds);
        state.pinBoards.put(groupId, board);
        return board;
    }

    private static GroupInfo member(String account, String groupId) throws BackendServer.Refusal {
        List<GroupInfo> found = ImServer.get().groupsInfo(Collections.singletonList(groupId));
        if (found.isEmpty()) {
            throw new BackendServer.Refusal(404, "group_not_found");
        }
        try {
            // the messaging stand-in lists no members to one who isn't a member
            if (ImServer.get().members(Seed.im(account), groupId, 0, 1).isEmpty()) {
                throw new BackendServer.Refusal(403, "group_membership_required");
            }
        } catch (ImServer.ImError e) {
            throw new BackendServer.Refusal(403, "group_membership_required");
        }
        return found.get(0);
    }
}
