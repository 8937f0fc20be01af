/* Part of the backend stand-in: the paths it serves, each answered from the State and the OpenIM stand-in. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.openim.android.sdk.ImServer;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

final class Routes {
    private static final int CHUNK_LIMIT = 262144;

    private Routes() {
    }

    static void install(BackendServer server) {
        State state = server.state;

        server.route("GET", "im/credential", call -> BackendServer.raw(
                server.credential(call.account).getBytes(StandardCharsets.UTF_8)));

        server.route("POST", "push-tokens", call -> {
            JsonObject request = call.json();
            request.addProperty("account", call.account);
            state.pushTokens.put(request.get("deviceId").getAsString(), request);
            return server.ok(request);
        });

        // Resumable uploads: a session takes the bytes from its offset on, in order.
        server.route("POST", "media/upload-sessions", call -> {
            JsonObject request = call.json();
            String id = "up-" + UUID.randomUUID().toString().substring(0, 8);
            state.uploads.put(id, new State.Upload(call.account, request.get("remoteName").getAsString(),
                    request.get("mimeType").getAsString(), request.get("totalSize").getAsLong()));
            return server.ok(session(id, state.uploads.get(id)));
        });
        server.route("GET", "media/upload-sessions/([^/]+)", call -> {
            State.Upload upload = ownUpload(state, call);
            return server.ok(session(call.group(1), upload));
        });
        server.route("PUT", "media/upload-sessions/([^/]+)", call -> {
            State.Upload upload = ownUpload(state, call);
            long offset = Long.parseLong(call.query.replaceFirst(".*offset=(\\d+).*", "$1"));
            if (offset != upload.bytes.size() || offset + call.body.length > upload.total) {
                throw new BackendServer.Refusal(409, "offset_conflict");
            }
            upload.bytes.write(call.body);
            return server.ok(session(call.group(1), upload));
        });
        server.route("POST", "media/upload-sessions/([^/]+)/complete", call -> {
            State.Upload upload = ownUpload(state, call);
            if (upload.bytes.size() != upload.total) {
                throw new BackendServer.Refusal(409, "upload_incomplete");
            }
            String fileId = "file-" + UUID.randomUUID().toString().substring(0, 8);
            State.StoredFile file = new State.StoredFile(upload.name, upload.mimeType, upload.bytes.toByteArray(),
                    String.valueOf(state.tick()));
            state.files.put(fileId, file);
            state.uploads.remove(call.group(1));
            JsonObject body = new JsonObject();
            body.addProperty("id", fileId);
            body.addProperty("name", file.name);
            body.addProperty("size", file.bytes.length);
            body.addProperty("contentType", file.mimeType);
            body.addProperty("url", fileId);
            body.addProperty("createdAt", file.createdAt);
            return server.ok(body);
        });
        server.route("GET", "media/([^/]+)", call -> {
            State.StoredFile file = state.files.get(call.group(1));
            if (file == null) {
                throw new BackendServer.Refusal(404, "file_not_found");
            }
            return BackendServer.raw(file.bytes);
        });

        // Nonce-keyed submissions: staged first, then sent once; a resend answers the first receipt.
        server.route("POST", "submissions", call -> {
            JsonObject staged = call.json();
            staged.addProperty("account", call.account);
            state.submissions.put(staged.get("nonce").getAsString(), staged);
            return server.ok(receipt(staged.get("nonce").getAsString(), "staged", null));
        });
        server.route("POST", "submissions/([^/]+)", call -> {
            String nonce = call.group(1);
            JsonObject staged = state.submissions.get(nonce);
            if (staged == null) {
                throw new BackendServer.Refusal(404, "submission_not_found");
            }
            JsonObject done = state.receipts.get(nonce);
            if (done == null) {
                done = receipt(nonce, "done", String.valueOf(staged.getAsJsonArray("files").size()));
                state.receipts.put(nonce, done);
            }
            return server.ok(done);
        });

        server.route("POST", "calls", call -> {
            JsonObject request = call.json();
            String clientCallId = request.get("clientCallId").getAsString();
            for (JsonObject existing : state.calls.values()) {
                if (existing.get("clientCallId").getAsString().equals(clientCallId)) {
                    return server.ok(existing);
                }
            }
            // The callee may be named by its OpenIM user id, as the chat knows it.
            String callee = Seed.accountOfIm(request.get("calleeUserId").getAsString());
            if (!Seed.NAMES.containsKey(callee)) {
                throw new BackendServer.Refusal(404, "user_not_found");
            }
            JsonObject made = new JsonObject();
            made.addProperty("id", "call-" + (state.calls.size() + 1));
            made.addProperty("callerId", call.account);
            made.addProperty("calleeId", callee);
            made.add("type", request.get("type"));
            made.addProperty("status", "ringing");
            made.addProperty("clientCallId", clientCallId);
            state.calls.put(made.get("id").getAsString(), made);
            return server.ok(made);
        });
        server.route("POST", "calls/([^/]+)/answer", call -> {
            JsonObject existing = state.calls.get(call.group(1));
            if (existing == null) {
                throw new BackendServer.Refusal(404, "call_not_found");
            }
            if (!existing.get("calleeId").getAsString().equals(call.account)) {
                throw new BackendServer.Refusal(403, "not_the_callee");
            }
            String response = call.json().get("response").getAsString();
            existing.addProperty("status", response.equals("accept") ? "answered" : "declined");
            if (response.equals("accept")) {
                CallRoutes.joinPeers(state, existing);
            }
            return server.ok(existing);
        });

        server.route("GET", "friends", call -> {
            JsonArray list = new JsonArray();
            for (String friend : state.friendsOf(call.account)) {
                list.add(user(friend, state));
            }
            return server.ok(list);
        });
        server.route("GET", "friends/requests", call -> {
            JsonArray list = new JsonArray();
            state.friendRequests.getOrDefault(call.account, Set.of()).forEach(list::add);
            return server.ok(list);
        });
        server.route("POST", "friends/([^/]+)/accept", call -> {
            String from = call.group(1);
            Set<String> requests = state.friendRequests.getOrDefault(call.account, Set.of());
            if (!requests.remove(from)) {
                throw new BackendServer.Refusal(404, "friend_request_not_found");
            }
            state.friendsOf(call.account).add(from);
            state.friendsOf(from).add(call.account);
            ImServer.get().send(Seed.im(from), ImServer.text("我们已经是好友了，开始聊天吧"), Seed.im(call.account), null);
            return server.ok(new JsonObject());
        });

        server.route("GET", "users/([^/]+)", call -> {
            String id = call.group(1);
            if (!Seed.NAMES.containsKey(id)) {
                throw new BackendServer.Refusal(404, "user_not_found");
            }
            // The account's own profile also has its phone, e-mail and birthday.
            return server.ok(id.equals(call.account) ? ProfileRoutes.profile(state, id) : user(id, state));
        });
        server.route("PUT", "users/([^/]+)/avatar", call -> {
            if (!call.group(1).equals(call.account)) {
                throw new BackendServer.Refusal(403, "not_your_account");
            }
            String fileId = "avatar-" + UUID.randomUUID().toString().substring(0, 8);
            JsonObject request = call.json();
            state.files.put(fileId, new State.StoredFile(request.get("fileName").getAsString(),
                    request.get("mimeType").getAsString(),
                    java.util.Base64.getDecoder().decode(request.get("data").getAsString()), String.valueOf(state.tick())));
            state.avatars.put(call.account, fileId);
            return server.ok(user(call.account, state));
        });

        server.route("DELETE", "conversations/([^/]+)/messages/([^/]+)", call -> {
            ImServer.get().delete(Seed.im(call.account), call.group(1), call.group(2));
            return server.ok(BackendServer.remainingIds(call.account, call.group(1)));
        });

        server.route("GET", "service-sessions", call -> {
            JsonArray list = new JsonArray();
            state.serviceSessions.forEach(list::add);
            return server.ok(list);
        });
        server.route("POST", "service-sessions/([^/]+)/messages", call -> {
            JsonObject session = null;
            for (JsonObject candidate : state.serviceSessions) {
                if (candidate.get("id").getAsString().equals(call.group(1))) {
                    session = candidate;
                }
            }
            if (session == null) {
                throw new BackendServer.Refusal(404, "session_not_found");
            }
            JsonObject request = call.json();
            JsonObject message = new JsonObject();
            message.addProperty("id", "sm-" + (state.serviceMessages.size() + 1));
            message.addProperty("sessionId", call.group(1));
            message.add("content", request.get("content"));
            message.add("clientMessageId", request.get("clientMessageId"));
            state.serviceMessages.add(message);
            session.addProperty("status", "active");
            session.add("preview", request.get("content"));
            return server.ok(message);
        });

        server.route("POST", "account/password", call -> {
            JsonObject request = call.json();
            if (!request.get("oldPassword").getAsString().equals(state.passwords.get(call.account))) {
                throw new BackendServer.Refusal(400, "wrong_password");
            }
            String next = request.get("newPassword").getAsString();
            if (next.length() < 6) {
                throw new BackendServer.Refusal(400, "password_too_short");
            }
            state.passwords.put(call.account, next);
            return server.ok(new JsonObject());
        });

        server.route("GET", "groups/pinned", call -> {
            // a pinned group that is gone, or that the account left, is not listed
            java.util.Set<String> joined = new java.util.HashSet<>();
            ImServer.get().joined(Seed.im(call.account)).forEach(group -> joined.add(group.getGroupID()));
            JsonArray list = new JsonArray();
            state.pinnedGroups.getOrDefault(call.account, Set.of()).stream().filter(joined::contains).forEach(list::add);
            return server.ok(list);
        });
        server.route("GET", "groups/([^/]+)", call -> {
            String groupId = call.group(1);
            java.util.List<io.openim.android.sdk.models.GroupInfo> found =
                    ImServer.get().groupsInfo(java.util.Collections.singletonList(groupId));
            if (found.isEmpty()) {
                throw new BackendServer.Refusal(404, "group_not_found");
            }
            try {
                // the messaging stand-in lists no members to one who isn't a member
                if (ImServer.get().members(Seed.im(call.account), groupId, 0, 1).isEmpty()) {
                    throw new BackendServer.Refusal(403, "group_membership_required");
                }
            } catch (ImServer.ImError e) {
                throw new BackendServer.Refusal(403, "group_membership_required");
            }
            return server.ok(GroupRoutes.details(state, found.get(0)));
        });
        server.route("GET", "group-notifications", call -> {
            // a notice's group can be entered while the account is in it
            java.util.Set<String> joined = new java.util.HashSet<>();
            ImServer.get().joined(Seed.im(call.account)).forEach(group -> joined.add(group.getGroupID()));
            JsonArray list = new JsonArray();
            for (JsonObject notice : state.groupNotifications) {
                JsonObject shown = notice.deepCopy();
                shown.addProperty("canEnter", joined.contains(notice.get("groupId").getAsString()));
                list.add(shown);
            }
            return server.ok(list);
        });
        server.route("GET", "group-notifications/([^/]+)/access", call -> {
            for (JsonObject notice : state.groupNotifications) {
                if (notice.get("id").getAsString().equals(call.group(1))) {
                    String groupId = notice.get("groupId").getAsString();
                    java.util.List<io.openim.android.sdk.models.GroupInfo> found =
                            ImServer.get().groupsInfo(java.util.Collections.singletonList(groupId));
                    if (found.isEmpty()) {
                        throw new BackendServer.Refusal(404, "group_not_found");
                    }
                    boolean member;
                    try {
                        member = !ImServer.get().members(Seed.im(call.account), groupId, 0, 1).isEmpty();
                    } catch (ImServer.ImError e) {
                        member = false;
                    }
                    JsonObject body = new JsonObject();
                    body.addProperty("groupId", groupId);
                    body.addProperty("groupName", found.get(0).getGroupName());
                    body.addProperty("canEnter", member);
                    return server.ok(body);
                }
            }
            throw new BackendServer.Refusal(404, "notification_not_found");
        });

        // Identity verification: two ID card images in upload slots, then the submission.
        server.route("GET", "identity/verification", call -> server.ok(verification(state, call.account)));
        server.route("POST", "identity/uploads", call -> {
            JsonObject request = call.json();
            JsonObject slot = new JsonObject();
            slot.addProperty("key", "id-" + UUID.randomUUID().toString().substring(0, 8));
            slot.add("side", request.get("side"));
            state.identityUploads.put(slot.get("key").getAsString(), slot);
            return server.ok(slot);
        });
        server.route("PUT", "identity/uploads/([^/]+)", call -> {
            if (!state.identityUploads.containsKey(call.group(1)) || call.body.length == 0) {
                throw new BackendServer.Refusal(400, "upload_invalid");
            }
            state.identityImages.put(call.group(1), call.body);
            return server.ok(new JsonObject());
        });
        server.route("POST", "identity/verification", call -> {
            JsonObject submission = call.json();
            for (String key : new String[] {"portraitKey", "emblemKey"}) {
                if (!state.identityImages.containsKey(submission.get(key).getAsString())) {
                    throw new BackendServer.Refusal(400, "identity_invalid_request");
                }
            }
            JsonObject status = new JsonObject();
            status.addProperty("state", "pending");
            status.add("requestId", submission.get("requestId"));
            state.verifications.put(call.account, status);
            return server.ok(status);
        });

        GroupRoutes.install(server);
        ProfileRoutes.install(server);
        ChatRoutes.install(server);
        WalletRoutes.install(server);
        AccountRoutes.install(server);
    }

    private static State.Upload ownUpload(State state, BackendServer.Call call) throws BackendServer.Refusal {
        State.Upload upload = state.uploads.get(call.group(1));
        if (upload == null || !upload.account.equals(call.account)) {
            throw new BackendServer.Refusal(404, "upload_session_not_found");
        }
        return upload;
    }

    private static JsonObject session(String id, State.Upload upload) {
        JsonObject body = new JsonObject();
        body.addProperty("id", id);
        body.addProperty("total", upload.total);
        body.addProperty("offset", upload.bytes.size());
        body.addProperty("chunkLimit", CHUNK_LIMIT);
        return body;
    }

    private static JsonObject receipt(String nonce, String status, String result) {
        JsonObject body = new JsonObject();
        body.addProperty("nonce", nonce);
        body.addProperty("status", status);
        if (result != null) {
            body.addProperty("result", result);
        }
        return body;
    }

    static JsonObject user(String account, State state) {
        JsonObject body = new JsonObject();
        body.addProperty("id", account);
        body.addProperty("nickname", state.nickname(account));
        String avatar = state.avatars.get(account);
        if (avatar != null) {
            body.addProperty("avatarUrl", avatar);
        }
        return body;
    }

    private static JsonObject verification(State state, String account) {
        JsonObject status = state.verifications.get(account);
        if (status == null) {
            status = new JsonObject();
            status.addProperty("state", "none");
        }
        return status;
    }
}
