/* Part of the backend stand-in: what it holds, besides the users and messages that the OpenIM stand-in keeps. */
package backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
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

    final Map<String, JsonObject> pushTokens = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new LinkedHashMap<>();
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    final Map<String, JsonObject> submissions = new LinkedHashMap<>();
    final Map<String, JsonObject> receipts = new LinkedHashMap<>();
    final Map<String, JsonObject> calls = new LinkedHashMap<>();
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
    final Map<String, JsonObject> pinBoards = new LinkedHashMap<>();
    final Map<String, JsonObject> groupSettings = new LinkedHashMap<>();
    final Map<String, JsonObject> profiles = new LinkedHashMap<>();
    final Set<String> profileChanges = new LinkedHashSet<>();
    final Map<String, List<JsonObject>> pins = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> favorites = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> tags = new LinkedHashMap<>();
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

    Set<String> friendsOf(String account) {
        return friends.computeIfAbsent(account, key -> new LinkedHashSet<>());
    }
}
