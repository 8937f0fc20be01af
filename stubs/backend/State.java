/* Part of the backend stand-in: what it holds, besides the users and messages that the OpenIM stand-in keeps. */
package backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class State {
    static final class Upload {
        final String account;
        final String name;
        final String mimeType;
        final long total;
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        Upload(String account, String name, String mimeType, long total) {
            this.account = account;
            this.name = name;
            this.mimeType = mimeType;
            this.total = total;
        }
    }

    static final class StoredFile {
        final String name;
        final String mimeType;
        final byte[] bytes;
        final String createdAt;

        StoredFile(String name, String mimeType, byte[] bytes, String createdAt) {
            this.name = name;
            this.mimeType = mimeType;
            this.bytes = bytes;
            this.createdAt = createdAt;
        }
    }

    /** A red packet: who sent it where, its shares (the next unclaimed one at claims.size()) and who took them. */
    static final class RedPacket {
        final String id;
        final String sender;
        final long packetId;
        final String conversationId;
        final String target;
        final String greeting;
        final String memo;
        final String type;
        final long total;
        final List<Long> shares;
        final String netPacketId;
        final String transactionHash;
        final Map<String, Long> claims = new LinkedHashMap<>();
        String status = "available";

        RedPacket(String id, String sender, long packetId, String conversationId, String target, String greeting,
                String memo, String type, long total, List<Long> shares, String netPacketId, String transactionHash) {
            this.id = id;
            this.sender = sender;
            this.packetId = packetId;
            this.conversationId = conversationId;
            this.target = target;
            this.greeting = greeting;
            this.memo = memo;
            this.type = type;
            this.total = total;
            this.shares = shares;
            this.netPacketId = netPacketId;
            this.transactionHash = transactionHash;
        }

        /** What is still unclaimed, in cents. */
        long unclaimed() {
            long left = 0;
            for (int i = claims.size(); i < shares.size(); i++) {
                left += shares.get(i);
            }
            return left;
        }
    }

    final Map<String, JsonObject> pushTokens = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new LinkedHashMap<>();
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    final Map<String, JsonObject> submissions = new LinkedHashMap<>();
    final Map<String, JsonObject> receipts = new LinkedHashMap<>();
    final Map<String, JsonObject> calls = new LinkedHashMap<>();
    /** The rooms that seed users joined for each answered call, by call id. */
    final Map<String, List<io.livekit.android.room.Room>> callRooms = new LinkedHashMap<>();
    final Map<String, Set<String>> friends = new LinkedHashMap<>();
    final Map<String, Set<String>> friendRequests = new LinkedHashMap<>();
    final Map<String, String> avatars = new LinkedHashMap<>();
    final Map<String, String> passwords = new LinkedHashMap<>();
    final List<JsonObject> serviceSessions = new ArrayList<>();
    final List<JsonObject> serviceMessages = new ArrayList<>();
    final Map<String, Set<String>> pinnedGroups = new LinkedHashMap<>();
    final List<JsonObject> groupNotifications = new ArrayList<>();
    final Map<String, JsonObject> verifications = new LinkedHashMap<>();
    final Map<String, JsonObject> identityUploads = new LinkedHashMap<>();
    final Map<String, byte[]> identityImages = new LinkedHashMap<>();
    /** Each account's invite code and signed-in device sessions. */
    final Map<String, String> inviteCodes = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> devices = new LinkedHashMap<>();
    final Map<String, JsonObject> pinBoards = new LinkedHashMap<>();
    final Map<String, JsonObject> groupSettings = new LinkedHashMap<>();
    /** Each group's announcements, oldest first. */
    final Map<String, List<JsonObject>> announcements = new LinkedHashMap<>();
    final Map<String, JsonObject> profiles = new LinkedHashMap<>();
    final Set<String> profileChanges = new LinkedHashSet<>();
    final Map<String, List<JsonObject>> pins = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> favorites = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> tags = new LinkedHashMap<>();
    final Map<String, Long> balances = new LinkedHashMap<>();
    final Map<String, String> walletPins = new LinkedHashMap<>();
    final Map<String, JsonObject> withdrawalAddresses = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> walletRequests = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> walletSessions = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> income = new LinkedHashMap<>();
    final Map<String, RedPacket> redPackets = new LinkedHashMap<>();
    final Set<String> closedGroups = new LinkedHashSet<>();
    final Random random = new Random(20240601L);
    long clock = 1_700_000_000_000L;

    long tick() {
        clock += 1000L;
        return clock;
    }

    /** The account's own profile fields (nickname, phone, email, birthday) where it set them. */
    JsonObject profile(String account) {
        return profiles.computeIfAbsent(account, key -> new JsonObject());
    }

    String nickname(String account) {
        JsonObject profile = profiles.get(account);
        return profile != null && profile.has("nickname") ? profile.get("nickname").getAsString() : Seed.NAMES.get(account);
    }

    /** The account's wallet balance in cents. */
    long balance(String account) {
        return balances.getOrDefault(account, 0L);
    }

    void credit(String account, long cents) {
        balances.put(account, balance(account) + cents);
    }

    Set<String> friendsOf(String account) {
        return friends.computeIfAbsent(account, key -> new LinkedHashSet<>());
    }
}
