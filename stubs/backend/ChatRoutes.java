/*
 * Part of the backend stand-in: what the chat screen asks of the backend about messages (pins, recalls, lookups by
 * id) and the account's favourites and contact tags, answered from the State and the OpenIM stand-in's messages.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.openim.android.sdk.ImServer;
import io.openim.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.List;

final class ChatRoutes {
    private ChatRoutes() {
    }

    static void install(BackendServer server) {
        State state = server.state;

        server.route("GET", "conversations/([^/]+)/pins", call -> {
            member(call.account, call.group(1));
            return server.ok(pins(state, call.group(1)));
        });
        server.route("POST", "conversations/([^/]+)/pins", call -> {
            String conversationId = call.group(1);
            member(call.account, conversationId);
            JsonObject request = call.json();
            String messageId = request.get("messageId").getAsString();
            String remoteId = request.has("remoteId") && !request.get("remoteId").isJsonNull()
                    ? request.get("remoteId").getAsString() : messageId;
            Message message = ImServer.get().message(conversationId, remoteId);
            if (message == null || message.getContentType() == 2101) {
                throw new BackendServer.Refusal(404, "message_not_found");
            }
            List<JsonObject> pins = state.pins.computeIfAbsent(conversationId, key -> new ArrayList<>());
            if (pins.stream().noneMatch(pin -> pin.get("messageId").getAsString().equals(messageId))) {
                request.addProperty("id", "pin-" + state.tick());
                request.addProperty("preview", text(message));
                pins.add(request);
            }
            return server.ok(pins(state, conversationId));
        });
        server.route("DELETE", "conversations/([^/]+)/pins/([^/]+)", call -> {
            String conversationId = call.group(1);
            member(call.account, conversationId);
            List<JsonObject> pins = state.pins.computeIfAbsent(conversationId, key -> new ArrayList<>());
            if (!pins.removeIf(pin -> pin.get("id").getAsString().equals(call.group(2)))) {
                throw new BackendServer.Refusal(404, "pin_not_found");
            }
            return server.ok(pins(state, conversationId));
        });

        // Only the sender recalls its message, and never a red packet; everyone in the conversation is told.
        server.route("POST", "conversations/([^/]+)/messages/([^/]+)/recall", call -> {
            member(call.account, call.group(1));
            try {
                ImServer.get().revoke(Seed.im(call.account), call.group(1), call.group(2));
            } catch (ImServer.ImError e) {
                throw e.code == 10005 ? new BackendServer.Refusal(404, "message_not_found")
                        : e.code == 10006 ? new BackendServer.Refusal(403, "forbidden")
                        : new BackendServer.Refusal(409, "message_not_removable");
            }
            return server.ok(new JsonObject());
        });
        server.route("GET", "conversations/([^/]+)/message-ids", call -> {
            member(call.account, call.group(1));
            JsonArray entries = new JsonArray();
            String ids = call.query.replaceFirst(".*clientMsgIds=([^&]*).*", "$1");
            for (String id : java.net.URLDecoder.decode(ids, java.nio.charset.StandardCharsets.UTF_8).split(",")) {
                Message message = ImServer.get().message(call.group(1), id);
                JsonObject entry = new JsonObject();
                entry.addProperty("clientMsgId", id);
                if (message != null) {
                    entry.addProperty("serverMsgId", message.getServerMsgID());
                } else {
                    entry.addProperty("error", "message_not_found");
                }
                entries.add(entry);
            }
            return server.ok(entries);
        });
        server.route("GET", "conversations/([^/]+)/messages/([^/]+)", call -> {
            member(call.account, call.group(1));
            Message message = ImServer.get().message(call.group(1), call.group(2));
            if (message == null) {
                throw new BackendServer.Refusal(404, "message_not_found");
            }
            JsonObject body = new JsonObject();
            body.add("message", serverMessage(call.group(1), message));
            return server.ok(body);
        });

        server.route("GET", "users/([^/]+)/favorites", call -> {
            own(call);
            JsonArray list = new JsonArray();
            state.favorites.getOrDefault(call.account, new ArrayList<>()).forEach(list::add);
            return server.ok(list);
        });
        // A favourite keeps where the message is and what it said; the same message is kept once.
        server.route("POST", "users/([^/]+)/favorites", call -> {
            own(call);
            JsonObject request = call.json();
            String conversationId = request.get("conversationId").getAsString();
            member(call.account, conversationId);
            Message message = ImServer.get().message(conversationId, request.get("messageId").getAsString());
            if (message == null || message.getContentType() == 2101) {
                throw new BackendServer.Refusal(404, "message_not_found");
            }
            List<JsonObject> favorites = state.favorites.computeIfAbsent(call.account, key -> new ArrayList<>());
            for (JsonObject favorite : favorites) {
                if (favorite.get("messageId").getAsString().equals(message.getServerMsgID())) {
                    return server.ok(favorite);
                }
            }
            JsonObject favorite = new JsonObject();
            favorite.addProperty("id", "fav-" + state.tick());
            favorite.addProperty("conversationId", conversationId);
            favorite.addProperty("messageId", message.getServerMsgID());
            favorite.addProperty("sequence", message.getSeq());
            favorite.addProperty("preview", text(message));
            favorites.add(0, favorite);
            return server.ok(favorite);
        });
        server.route("POST", "users/([^/]+)/tags", call -> {
            own(call);
            JsonObject request = call.json();
            String name = request.has("name") && !request.get("name").isJsonNull() ? request.get("name").getAsString().trim() : "";
            if (name.isEmpty()) {
                throw new BackendServer.Refusal(400, "tag_name_required");
            }
            JsonObject tag = new JsonObject();
            tag.addProperty("id", "tag-" + state.tick());
            tag.addProperty("name", name);
            tag.addProperty("targetId", request.get("targetId").getAsString());
            tag.add("memberIds", new JsonArray());
            state.tags.computeIfAbsent(call.account, key -> new ArrayList<>()).add(tag);
            return server.ok(tag);
        });
        server.route("PUT", "users/([^/]+)/tags/([^/]+)", call -> {
            own(call);
            JsonObject request = call.json();
            for (JsonObject tag : state.tags.getOrDefault(call.account, new ArrayList<>())) {
                if (tag.get("id").getAsString().equals(call.group(2))) {
                    tag.addProperty("targetId", request.get("targetId").getAsString());
                    tag.add("memberIds", request.getAsJsonArray("memberIds"));
                    return server.ok(tag);
                }
            }
            throw new BackendServer.Refusal(404, "tag_not_found");
        });
    }

    /** The account is in the conversation. */
    private static void member(String account, String conversationId) throws BackendServer.Refusal {
        try {
            ImServer.get().history(Seed.im(account), conversationId, null, 1, new boolean[1]);
        } catch (ImServer.ImError e) {
            throw new BackendServer.Refusal(404, "conversation_not_found");
        }
    }

    /** The path names the calling account. */
    private static void own(BackendServer.Call call) throws BackendServer.Refusal {
        if (!call.group(1).equals(call.account)) {
            throw new BackendServer.Refusal(403, "forbidden");
        }
    }

    private static JsonArray pins(State state, String conversationId) {
        JsonArray list = new JsonArray();
        state.pins.getOrDefault(conversationId, new ArrayList<>()).forEach(list::add);
        return list;
    }

    private static JsonObject serverMessage(String conversationId, Message message) {
        JsonObject body = new JsonObject();
        body.addProperty("conversationId", conversationId);
        body.addProperty("id", message.getServerMsgID());
        body.addProperty("senderId", message.getSendID());
        body.addProperty("clientMsgId", message.getClientMsgID());
        if (message.getContentType() == 2101) {
            body.addProperty("revokeInfo", message.getNotificationElem().getDetail());
        }
        return body;
    }

    private static String text(Message message) {
        if (message.getTextElem() != null) {
            return message.getTextElem().getContent();
        }
        return message.getCustomElem() != null ? message.getCustomElem().getDescription() : "";
    }
}
