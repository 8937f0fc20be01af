/*
 * Part of the backend stand-in: the wallet side of the backend. Each account's wallet (its balance in cents), red
 * packets (created from the wallet, claimed share by share, their status, refunds of what is unclaimed),
 * applications (top-ups and withdrawals) and the service sessions they open, income, the withdrawal address behind
 * the PIN, direct conversations, and the groups, members and conversations a red packet can go to; all kept in the
 * State, with conversations and groups from the OpenIM stand-in.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.openim.android.sdk.ImServer;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WalletRoutes {
    private static final String ACCOUNT = "wallet/accounts/([^/]+)";
    private static final long PACKET_LIMIT = 20000L;

    private WalletRoutes() {
    }

    static void install(BackendServer server) {
        State state = server.state;

        server.route("GET", ACCOUNT, call -> {
            own(call);
            JsonObject body = new JsonObject();
            body.addProperty("accountId", call.account);
            body.addProperty("balance", state.balance(call.account));
            JsonObject address = state.withdrawalAddresses.get(call.account);
            if (address != null) {
                body.add("withdrawalAddress", address.get("address"));
            }
            return server.ok(body);
        });

        // Red packets: paid from the sender's wallet at once, split into shares that the conversation claims.
        server.route("POST", "red-packets", call -> {
            JsonObject request = call.json();
            long packetId = request.get("packetId").getAsLong();
            for (State.RedPacket packet : state.redPackets.values()) {
                if (packet.sender.equals(call.account) && packet.packetId == packetId) {
                    return server.ok(record(packet));
                }
            }
            String conversationId = request.get("recipientId").getAsString();
            if (!inConversation(call.account, conversationId)) {
                throw new BackendServer.Refusal(403, "red_packet_forbidden");
            }
            long total = request.get("totalCoins").getAsLong();
            if (total > state.balance(call.account) || total > PACKET_LIMIT) {
                throw new BackendServer.Refusal(400, "red_packet_amount_limit");
            }
            int count = conversationId.startsWith("sg_") ? Math.max(1, others(call.account, conversationId)) : 1;
            if (total < count) {
                throw new BackendServer.Refusal(400, "red_packet_amount_limit");
            }
            String type = request.get("type").getAsString();
            List<Long> shares = "equal".equals(type) ? equalShares(total, count) : randomShares(state, total, count);
            long tick = state.tick();
            String id = "rp-" + tick;
            State.RedPacket packet = new State.RedPacket(id, call.account, packetId, conversationId,
                    string(request, "target"), string(request, "greeting"), string(request, "memo"), type, total, shares,
                    "np-" + tick, "0x" + sha256(id));
            state.credit(call.account, -total);
            state.redPackets.put(id, packet);
            return server.ok(record(packet));
        });
        server.route("POST", "red-packets/([^/]+)/refund", call -> {
            State.RedPacket packet = packet(state, call.group(1));
            if (!packet.sender.equals(call.account)) {
                throw new BackendServer.Refusal(403, "forbidden");
            }
            boolean refunded = "available".equals(packet.status);
            if (refunded) {
                state.credit(packet.sender, packet.unclaimed());
                packet.status = "refunded";
            }
            JsonObject body = new JsonObject();
            body.addProperty("refunded", refunded);
            return server.ok(body);
        });
        server.route("POST", "red-packets/([^/]+)/claim", call -> {
            JsonObject body = new JsonObject();
            body.addProperty("value", claim(state, call.account, call.group(1)));
            return server.ok(body);
        });
        server.route("GET", "red-packets/([^/]+)/status", call -> {
            State.RedPacket packet = packet(state, call.group(1));
            if (!packet.sender.equals(call.account) && !inConversation(call.account, packet.conversationId)) {
                throw new BackendServer.Refusal(403, "red_packet_forbidden");
            }
            JsonObject request = new JsonObject();
            request.addProperty("id", packet.id);
            request.addProperty("senderId", Seed.im(packet.sender));
            JsonObject body = new JsonObject();
            body.add("request", request);
            body.addProperty("status", packet.status);
            body.addProperty("claimedByMe", packet.claims.containsKey(call.account));
            return server.ok(body);
        });

        // Applications: a top-up opens a service session; a withdrawal needs a bound address. One per requestId.
        server.route("POST", ACCOUNT + "/requests", call -> {
            own(call);
            JsonObject submission = call.json();
            long requestId = submission.get("requestId").getAsLong();
            List<JsonObject> requests = state.walletRequests.computeIfAbsent(call.account, key -> new ArrayList<>());
            for (JsonObject existing : requests) {
                if (existing.get("requestId").getAsLong() == requestId) {
                    return server.ok(existing);
                }
            }
            String kind = submission.get("kind").getAsString();
            if (!kind.equals("top_up") && !kind.equals("withdrawal")) {
                throw new BackendServer.Refusal(400, "kind_invalid");
            }
            if (kind.equals("withdrawal") && !state.withdrawalAddresses.containsKey(call.account)) {
                throw new BackendServer.Refusal(409, "withdrawal_address_missing");
            }
            long tick = state.tick();
            JsonObject made = new JsonObject();
            made.addProperty("id", "req-" + tick);
            made.addProperty("source", "user_request");
            made.addProperty("kind", kind);
            made.addProperty("requestId", requestId);
            made.addProperty("status", "pending");
            made.addProperty("sessionId", "ws-" + tick);
            requests.add(0, made);
            if (kind.equals("top_up")) {
                JsonObject session = new JsonObject();
                session.addProperty("sessionId", "ws-" + tick);
                session.addProperty("accountId", call.account);
                session.addProperty("title", "充值申请 " + made.get("id").getAsString());
                state.walletSessions.computeIfAbsent(call.account, key -> new ArrayList<>()).add(0, session);
            }
            return server.ok(made);
        });
        server.route("GET", ACCOUNT + "/requests", call -> {
            own(call);
            return server.ok(list(state.walletRequests, call.account));
        });
        server.route("GET", ACCOUNT + "/requests/([^/]+)", call -> {
            own(call);
            for (JsonObject request : state.walletRequests.getOrDefault(call.account, Collections.emptyList())) {
                if (request.get("id").getAsString().equals(call.group(2))
                        || request.get("requestId").getAsString().equals(call.group(2))) {
                    return server.ok(request);
                }
            }
            throw new BackendServer.Refusal(404, "request_not_found");
        });
        server.route("GET", ACCOUNT + "/service-sessions", call -> {
            own(call);
            return server.ok(list(state.walletSessions, call.account));
        });
        server.route("GET", ACCOUNT + "/income", call -> {
            own(call);
            return server.ok(list(state.income, call.account));
        });

        // The withdrawal address is bound only with the account's PIN, entered for that purpose.
        server.route("PUT", ACCOUNT + "/withdrawal-address", call -> {
            own(call);
            JsonObject binding = call.json();
            String pin = state.walletPins.get(call.account);
            if (!"withdrawal_address".equals(string(binding, "purpose")) || pin == null
                    || !pin.equals(string(binding, "pin"))) {
                throw new BackendServer.Refusal(403, "pin_invalid");
            }
            String address = string(binding, "address").trim();
            if (address.isEmpty()) {
                throw new BackendServer.Refusal(400, "address_invalid");
            }
            JsonObject bound = new JsonObject();
            bound.addProperty("address", address);
            bound.add("version", binding.get("version"));
            state.withdrawalAddresses.put(call.account, bound);
            return server.ok(new JsonObject());
        });

        server.route("POST", "conversations", call -> {
            JsonObject request = call.json();
            if (!"direct".equals(string(request, "type"))) {
                throw new BackendServer.Refusal(400, "conversation_type_invalid");
            }
            JsonArray members = request.getAsJsonArray("members");
            String peer = members != null && members.size() == 1 ? members.get(0).getAsString() : null;
            if (peer == null || ImServer.get().nickname(peer) == null) {
                throw new BackendServer.Refusal(404, "user_not_found");
            }
            String name = string(request, "name");
            JsonObject body = new JsonObject();
            body.addProperty("id", ImServer.single(Seed.im(call.account), peer));
            body.addProperty("name", name.isBlank() ? ImServer.get().nickname(peer) : name);
            return server.ok(body);
        });
        server.route("GET", ACCOUNT + "/group-state", call -> {
            own(call);
            JsonObject body = new JsonObject();
            for (GroupInfo group : ImServer.get().joined(Seed.im(call.account))) {
                body.addProperty(group.getGroupID(), state.closedGroups.contains(group.getGroupID()) ? "closed" : "open");
            }
            return server.ok(body);
        });
        server.route("GET", ACCOUNT + "/members", call -> {
            own(call);
            JsonObject body = new JsonObject();
            for (String account : state.friendsOf(call.account)) {
                body.addProperty(Seed.im(account), state.nickname(account));
            }
            return server.ok(body);
        });
        server.route("GET", ACCOUNT + "/conversations", call -> {
            own(call);
            Map<String, JsonObject> seen = new LinkedHashMap<>();
            List<State.RedPacket> packets = new ArrayList<>(state.redPackets.values());
            Collections.reverse(packets);
            for (State.RedPacket packet : packets) {
                if (packet.sender.equals(call.account) && !seen.containsKey(packet.conversationId)) {
                    JsonObject conversation = new JsonObject();
                    conversation.addProperty("id", packet.conversationId);
                    conversation.addProperty("name", conversationName(call.account, packet.conversationId));
                    seen.put(packet.conversationId, conversation);
                }
            }
            JsonArray list = new JsonArray();
            seen.values().forEach(list::add);
            return server.ok(list);
        });
    }

    /**
     * The account claims the next share of a red packet: it must be in the packet's conversation (and not its sender
     * in a one-to-one chat), claim once, and find a share left. The share is credited and kept as income.
     */
    static long claim(State state, String account, String redPacketId) throws BackendServer.Refusal {
        State.RedPacket packet = packet(state, redPacketId);
        if (!inConversation(account, packet.conversationId)
                || packet.conversationId.startsWith("si_") && packet.sender.equals(account)) {
            throw new BackendServer.Refusal(403, "red_packet_forbidden");
        }
        if (packet.claims.containsKey(account)) {
            throw new BackendServer.Refusal(409, "red_packet_claimed");
        }
        if (packet.status.equals("expired") || packet.status.equals("refunded")) {
            throw new BackendServer.Refusal(410, "red_packet_" + packet.status);
        }
        if (packet.status.equals("finished") || packet.claims.size() >= packet.shares.size()) {
            throw new BackendServer.Refusal(410, "red_packet_finished");
        }
        long share = packet.shares.get(packet.claims.size());
        packet.claims.put(account, share);
        if (packet.claims.size() == packet.shares.size()) {
            packet.status = "finished";
        }
        state.credit(account, share);
        long tick = state.tick();
        JsonObject record = new JsonObject();
        record.addProperty("id", "inc-" + tick);
        record.addProperty("amount", share);
        record.addProperty("source", "red_packet");
        record.addProperty("createdAt", String.valueOf(tick));
        state.income.computeIfAbsent(account, key -> new ArrayList<>()).add(0, record);
        return share;
    }

    /** The newest red packet that the account did not send, in a conversation it shares with other, or null. */
    static State.RedPacket newestFor(State state, String account, String other) {
        State.RedPacket newest = null;
        for (State.RedPacket packet : state.redPackets.values()) {
            if (!packet.sender.equals(account) && inConversation(account, packet.conversationId)
                    && inConversation(other, packet.conversationId)) {
                newest = packet;
            }
        }
        return newest;
    }

    /** Whether the account is in the OpenIM conversation: a member of an sg_ group, or one of an si_ pair. */
    static boolean inConversation(String account, String conversationId) {
        String me = Seed.im(account);
        ImServer im = ImServer.get();
        if (conversationId.startsWith("sg_")) {
            try {
                return !im.members(me, conversationId.substring(3), 0, Integer.MAX_VALUE).isEmpty();
            } catch (ImServer.ImError e) {
                return false;
            }
        }
        if (conversationId.startsWith("si_")) {
            String[] users = conversationId.substring(3).split("_");
            return users.length == 2 && ImServer.single(users[0], users[1]).equals(conversationId)
                    && (users[0].equals(me) || users[1].equals(me))
                    && im.nickname(users[0]) != null && im.nickname(users[1]) != null;
        }
        return false;
    }

    /** The path names the calling account. */
    private static void own(BackendServer.Call call) throws BackendServer.Refusal {
        if (!call.group(1).equals(call.account)) {
            throw new BackendServer.Refusal(403, "forbidden");
        }
    }

    private static State.RedPacket packet(State state, String id) throws BackendServer.Refusal {
        State.RedPacket packet = state.redPackets.get(id);
        if (packet == null) {
            throw new BackendServer.Refusal(404, "red_packet_not_found");
        }
        return packet;
    }

    /** How many members of the group besides the account. */
    private static int others(String account, String conversationId) throws ImServer.ImError {
        List<GroupMembersInfo> members = ImServer.get().members(Seed.im(account), conversationId.substring(3), 0,
                Integer.MAX_VALUE);
        return members.size() - 1;
    }

    /** total split evenly; the cents that don't divide go one each to the first shares. */
    private static List<Long> equalShares(long total, int count) {
        List<Long> shares = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            shares.add(total / count + (i < total % count ? 1 : 0));
        }
        return shares;
    }

    /** total split at random: a cent each, the rest cut at random points. */
    private static List<Long> randomShares(State state, long total, int count) {
        long rest = total - count;
        List<Long> cuts = new ArrayList<>();
        for (int i = 0; i < count - 1; i++) {
            cuts.add((long) (state.random.nextDouble() * (rest + 1)));
        }
        Collections.sort(cuts);
        cuts.add(rest);
        List<Long> shares = new ArrayList<>();
        long last = 0;
        for (long cut : cuts) {
            shares.add(1 + cut - last);
            last = cut;
        }
        return shares;
    }

    private static JsonObject record(State.RedPacket packet) {
        JsonObject body = new JsonObject();
        body.addProperty("id", packet.id);
        body.addProperty("status", packet.status);
        body.addProperty("chain", "xdt");
        body.addProperty("netPacketId", packet.netPacketId);
        body.addProperty("transactionHash", packet.transactionHash);
        body.addProperty("memo", packet.memo);
        return body;
    }

    private static String conversationName(String account, String conversationId) {
        if (conversationId.startsWith("sg_")) {
            List<GroupInfo> found = ImServer.get().groupsInfo(Collections.singletonList(conversationId.substring(3)));
            return found.isEmpty() ? "" : found.get(0).getGroupName();
        }
        String me = Seed.im(account);
        for (String user : conversationId.substring(3).split("_")) {
            if (!user.equals(me)) {
                String name = ImServer.get().nickname(user);
                return name != null ? name : "";
            }
        }
        return "";
    }

    private static JsonArray list(Map<String, List<JsonObject>> lists, String account) {
        JsonArray list = new JsonArray();
        lists.getOrDefault(account, Collections.emptyList()).forEach(list::add);
        return list;
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
