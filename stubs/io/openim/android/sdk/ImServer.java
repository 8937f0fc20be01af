/*
 * Part of the OpenIM stand-in (the OpenIM service and SDK can't be had here): the in-memory service that every
 * OpenIMClient in this process talks to. It keeps users and their tokens, groups and members, one message log per
 * conversation and each user's own view of a conversation (unread count, pin, what that user cleared or deleted).
 * A sent message is stored, given its server id and seq, and delivered to the listeners of the receiving side.
 */
package io.openim.android.sdk;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.openim.android.sdk.models.C2CReadReceiptInfo;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.NotificationElem;
import io.openim.android.sdk.models.RevokedInfo;
import io.openim.android.sdk.models.TextElem;
import io.openim.android.sdk.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class ImServer {
    public static final int TEXT = 101;
    public static final int CUSTOM = 110;
    public static final int SINGLE = 1;
    public static final int GROUP = 3;

    /** A refused call: the code and text that the SDK's onError receives. */
    public static final class ImError extends Exception {
        public final int code;

        public ImError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Group {
        final String groupID;
        String name;
        String owner;
        String ex = "";
        final LinkedHashMap<String, Long> members = new LinkedHashMap<>();
        /** Until when (epoch millis) a member may not send in the group. */
        final Map<String, Long> mutedUntil = new HashMap<>();

        Group(String groupID) {
            this.groupID = groupID;
        }
    }

    /** One user's view of a conversation. */
    static final class Conv {
        final String conversationID;
        final int type;
        final String peer;
        final String groupID;
        int unread;
        boolean pinned;
        int clearedSeq;
        final Set<String> deleted = new HashSet<>();

        Conv(String conversationID, int type, String peer, String groupID) {
            this.conversationID = conversationID;
            this.type = type;
            this.peer = peer;
            this.groupID = groupID;
        }
    }

    private static ImServer instance = new ImServer();

    private final Map<String, String> nicknames = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, List<Message>> logs = new HashMap<>();
    private final Map<String, Map<String, Conv>> convs = new HashMap<>();
    private final Map<String, OpenIMClient> online = new HashMap<>();
    /**
     * Send and read-receipt times come from this counter, which starts at a fixed epoch-millis
     * value and moves one second per event, unlike the OpenIM server, which stamps the current
     * time; mute deadlines still use the real clock.
     */
    private long clock = 1_700_000_000_000L;

    public static synchronized ImServer get() {
        return instance;
    }

    /** Starts over with no users, groups or messages. */
    public static synchronized void reset() {
        instance = new ImServer();
    }

    public synchronized void addUser(String userID, String nickname) {
        nicknames.put(userID, nickname);
    }

    public synchronized String nickname(String userID) {
        return nicknames.get(userID);
    }

    /** The user id whose nickname is this, or null. */
    public synchronized String userNamed(String nickname) {
        for (Map.Entry<String, String> entry : nicknames.entrySet()) {
            if (entry.getValue().equals(nickname)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** A new token that logs userID in; earlier tokens stay valid. */
    public synchronized String issueToken(String userID) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userID);
        return token;
    }

    public synchronized void addGroup(String groupID, String name, String owner, List<String> members) {
        Group group = new Group(groupID);
        group.name = name;
        group.owner = owner;
        for (String member : members) {
            group.members.put(member, tick());
            conv(member, "sg_" + groupID, GROUP, "", groupID);
        }
        groups.put(groupID, group);
    }

    /** A text message, as the SDK builds one before sending. */
    public static Message text(String content) {
        Message message = new Message();
        message.setClientMsgID(UUID.randomUUID().toString().replace("-", ""));
        message.setContentType(TEXT);
        TextElem elem = new TextElem();
        elem.setContent(content);
        message.setTextElem(elem);
        return message;
    }

    /**
     * Tokens here never expire, unlike OpenIM, where each token has an expiry, so only a token
     * that was never issued for userID is refused.
     */
    public synchronized String login(OpenIMClient client, String userID, String token) throws ImError {
        String owner = tokens.get(token);
        if (owner == null || !owner.equals(userID)) {
            throw new ImError(1506, "token is invalid or expired");
        }
        online.put(userID, client);
        return userID;
    }

    public synchronized void logout(OpenIMClient client) {
        online.values().remove(client);
    }

    /** Stores and delivers a message from fromUserID to a user or a group; the stored copy is returned. */
    public synchronized Message send(String fromUserID, Message message, String recvID, String groupID) throws ImError {
        Message stored = copy(message);
        stored.setSendID(fromUserID);
        stored.setSenderNickname(nicknames.get(fromUserID));
        List<String> audience = new ArrayList<>();
        String conversationID;
        if (groupID != null && !groupID.isEmpty()) {
            Group group = groups.get(groupID);
            if (group == null || !group.members.containsKey(fromUserID)) {
                throw new ImError(1204, "not a member of the group");
            }
            if (group.mutedUntil.getOrDefault(fromUserID, 0L) > System.currentTimeMillis()) {
                throw new ImError(1302, "muted in the group");
            }
            conversationID = "sg_" + groupID;
            stored.setSessionType(GROUP);
            stored.setGroupID(groupID);
            stored.setRecvID("");
            audience.addAll(group.members.keySet());
        } else if (recvID != null && nicknames.containsKey(recvID)) {
            conversationID = single(fromUserID, recvID);
            stored.setSessionType(SINGLE);
            stored.setRecvID(recvID);
            stored.setGroupID("");
            audience.add(fromUserID);
            audience.add(recvID);
            conv(fromUserID, conversationID, SINGLE, recvID, "");
            conv(recvID, conversationID, SINGLE, fromUserID, "");
        } else {
            throw new ImError(10002, "receiver not found");
        }
        append(conversationID, stored);
        for (String member : audience) {
            if (!member.equals(fromUserID)) {
                conv(member, conversationID, stored.getSessionType(), fromUserID, stored.getGroupID()).unread++;
                deliver(member, stored);
            }
        }
        return copy(stored);
    }

    private void append(String conversationID, Message stored) {
        List<Message> log = logs.computeIfAbsent(conversationID, key -> new ArrayList<>());
        stored.setServerMsgID(UUID.randomUUID().toString().replace("-", ""));
        stored.setSeq(log.size() + 1);
        stored.setSendTime(tick());
        if (stored.getCreateTime() == 0L) {
            stored.setCreateTime(stored.getSendTime());
        }
        stored.setStatus(2);
        stored.setRead(false);
        log.add(stored);
    }

    private void deliver(String userID, Message stored) {
        OpenIMClient client = online.get(userID);
        if (client != null) {
            client.receive(copy(stored));
        }
    }

    private long tick() {
        clock += 1000L;
        return clock;
    }

    public static String single(String userA, String userB) {
        return userA.compareTo(userB) < 0 ? "si_" + userA + "_" + userB : "si_" + userB + "_" + userA;
    }

    private Conv conv(String userID, String conversationID, int type, String peer, String groupID) {
        Map<String, Conv> mine = convs.computeIfAbsent(userID, key -> new LinkedHashMap<>());
        Conv conv = mine.get(conversationID);
        if (conv == null) {
            conv = new Conv(conversationID, type, type == SINGLE ? peer : "", type == SINGLE ? "" : groupID);
            mine.put(conversationID, conv);
        }
        return conv;
    }

    private Conv existing(String userID, String conversationID) throws ImError {
        Map<String, Conv> mine = convs.get(userID);
        Conv conv = mine != null ? mine.get(conversationID) : null;
        if (conv == null) {
            throw new ImError(10004, "conversation not found");
        }
        return conv;
    }

    /** The messages of a conversation that userID still sees, oldest first. */
    private List<Message> visible(String userID, Conv conv) {
        List<Message> out = new ArrayList<>();
        for (Message message : logs.getOrDefault(conv.conversationID, Collections.emptyList())) {
            if (message.getSeq() > conv.clearedSeq && !conv.deleted.contains(message.getClientMsgID())) {
                out.add(message);
            }
        }
        return out;
    }

    public synchronized ConversationInfo conversation(String userID, String sourceID, int sessionType) throws ImError {
        if (sessionType == SINGLE) {
            if (!nicknames.containsKey(sourceID)) {
                throw new ImError(10002, "user not found");
            }
            return info(userID, conv(userID, single(userID, sourceID), SINGLE, sourceID, ""));
        }
        Group group = groups.get(sourceID);
        if (group == null || !group.members.containsKey(userID)) {
            throw new ImError(1204, "not a member of the group");
        }
        return info(userID, conv(userID, "sg_" + sourceID, GROUP, "", sourceID));
    }

    public synchronized List<ConversationInfo> conversations(String userID) {
        List<ConversationInfo> out = new ArrayList<>();
        for (Conv conv : convs.getOrDefault(userID, Collections.emptyMap()).values()) {
            out.add(info(userID, conv));
        }
        out.sort((a, b) -> a.isPinned() != b.isPinned() ? (a.isPinned() ? -1 : 1)
                : Long.compare(b.getLatestMsgSendTime(), a.getLatestMsgSendTime()));
        return out;
    }

    private ConversationInfo info(String userID, Conv conv) {
        ConversationInfo info = new ConversationInfo();
        info.setConversationID(conv.conversationID);
        info.setConversationType(conv.type);
        info.setUserID(conv.peer);
        info.setGroupID(conv.groupID);
        Group group = groups.get(conv.groupID);
        info.setShowName(conv.type == SINGLE ? nicknames.get(conv.peer) : group != null ? group.name : "");
        info.setUnreadCount(conv.unread);
        info.setPinned(conv.pinned);
        info.setDraftText("");
        List<Message> seen = visible(userID, conv);
        if (seen.isEmpty()) {
            info.setLatestMsg("");
        } else {
            Message latest = seen.get(seen.size() - 1);
            info.setLatestMsg(JsonUtil.toString(latest));
            info.setLatestMsgSendTime(latest.getSendTime());
        }
        return info;
    }

    public synchronized void setPinned(String userID, String conversationID, boolean pinned) throws ImError {
        existing(userID, conversationID).pinned = pinned;
    }

    public synchronized int unreadTotal(String userID) {
        int total = 0;
        for (Conv conv : convs.getOrDefault(userID, Collections.emptyMap()).values()) {
            total += conv.unread;
        }
        return total;
    }

    /** One page of history before startClientMsgID (the latest page when null), oldest first. */
    public synchronized List<Message> history(String userID, String conversationID, String startClientMsgID, int count,
            boolean[] isEnd) throws ImError {
        List<Message> seen = visible(userID, existing(userID, conversationID));
        int end = seen.size();
        if (startClientMsgID != null) {
            end = -1;
            for (int i = 0; i < seen.size(); i++) {
                if (seen.get(i).getClientMsgID().equals(startClientMsgID)) {
                    end = i;
                }
            }
            if (end < 0) {
                throw new ImError(10005, "start message not found");
            }
        }
        int from = Math.max(0, end - Math.max(1, count));
        isEnd[0] = from == 0;
        return copies(seen.subList(from, end));
    }

    /** The messages of a conversation with these client ids, or whose text holds every keyword. */
    public synchronized List<Message> find(String userID, String conversationID, List<String> clientMsgIDs,
            List<String> keywords, int count) throws ImError {
        List<Message> out = new ArrayList<>();
        for (Message message : visible(userID, existing(userID, conversationID))) {
            boolean match;
            if (clientMsgIDs != null) {
                match = clientMsgIDs.contains(message.getClientMsgID());
            } else {
                String text = message.getTextElem() != null ? message.getTextElem().getContent() : null;
                match = text != null;
                for (String keyword : keywords) {
                    match = match && text.contains(keyword);
                }
            }
            if (match) {
                out.add(message);
            }
        }
        if (count > 0 && out.size() > count) {
            out = out.subList(out.size() - count, out.size());
        }
        return copies(out);
    }

    /** Marks a conversation read for userID and tells each sender of a direct message that it was read. */
    public synchronized void markRead(String userID, String conversationID) throws ImError {
        Conv conv = existing(userID, conversationID);
        conv.unread = 0;
        List<String> read = new ArrayList<>();
        for (Message message : visible(userID, conv)) {
            if (!message.getSendID().equals(userID) && !message.isRead()) {
                message.setRead(true);
                read.add(message.getClientMsgID());
            }
        }
        OpenIMClient peer = conv.type == SINGLE ? online.get(conv.peer) : null;
        if (peer != null && !read.isEmpty()) {
            C2CReadReceiptInfo receipt = new C2CReadReceiptInfo();
            receipt.setUserID(userID);
            receipt.setMsgIDList(read);
            receipt.setReadTime(tick());
            peer.receipt(receipt);
        }
    }

    public synchronized void clear(String userID, String conversationID) throws ImError {
        Conv conv = existing(userID, conversationID);
        conv.clearedSeq = logs.getOrDefault(conversationID, Collections.emptyList()).size();
        conv.unread = 0;
    }

    /** fromUserID recalls the last message it sent to toUserID. */
    public synchronized void revokeLast(String fromUserID, String toUserID) throws ImError {
        String conversationID = single(fromUserID, toUserID);
        List<Message> log = logs.getOrDefault(conversationID, Collections.emptyList());
        for (int i = log.size() - 1; i >= 0; i--) {
            Message message = log.get(i);
            if (message.getSendID().equals(fromUserID) && message.getContentType() != 2101) {
                revoke(fromUserID, conversationID, message.getClientMsgID());
                return;
            }
        }
        throw new ImError(10005, "message not found");
    }

    /**
     * userID recalls its message with this client or server id: the message becomes a revoke notice (content type
     * 2101) and everyone in the conversation is told. Another sender's message (10006) and a red packet (10007) can't
     * be recalled.
     */
    public synchronized void revoke(String userID, String conversationID, String msgID) throws ImError {
        Message message = null;
        for (Message candidate : logs.getOrDefault(conversationID, Collections.emptyList())) {
            if ((msgID.equals(candidate.getClientMsgID()) || msgID.equals(candidate.getServerMsgID()))
                    && candidate.getContentType() != 2101) {
                message = candidate;
            }
        }
        if (message == null) {
            throw new ImError(10005, "message not found");
        }
        if (!message.getSendID().equals(userID)) {
            throw new ImError(10006, "only the sender may recall a message");
        }
        if (message.getCustomElem() != null && "xindatong-red-packet-v1".equals(message.getCustomElem().getExtension())) {
            throw new ImError(10007, "a red packet can't be recalled");
        }
        long now = tick();
        JsonObject detail = new JsonObject();
        detail.addProperty("revokerID", userID);
        detail.addProperty("sourceMessageSendID", userID);
        detail.addProperty("clientMsgID", message.getClientMsgID());
        detail.addProperty("revokeTime", now);
        NotificationElem elem = new NotificationElem();
        elem.setDetail(detail.toString());
        message.setNotificationElem(elem);
        message.setContentType(2101);
        message.setTextElem(null);
        RevokedInfo info = new RevokedInfo();
        info.setClientMsgID(message.getClientMsgID());
        info.setRevokerID(userID);
        info.setSourceMessageSendID(userID);
        info.setRevokeTime(now);
        List<String> audience = new ArrayList<>();
        if (message.getGroupID() != null && !message.getGroupID().isEmpty() && groups.containsKey(message.getGroupID())) {
            audience.addAll(groups.get(message.getGroupID()).members.keySet());
        } else {
            audience.add(message.getSendID());
            audience.add(message.getRecvID());
        }
        for (String user : audience) {
            OpenIMClient client = online.get(user);
            if (client != null) {
                client.revoked(info);
            }
        }
    }

    /** The message with this client or server id in the conversation, as it is now, or null. */
    public synchronized Message message(String conversationID, String msgID) {
        for (Message candidate : logs.getOrDefault(conversationID, Collections.emptyList())) {
            if (msgID.equals(candidate.getClientMsgID()) || msgID.equals(candidate.getServerMsgID())) {
                return copy(candidate);
            }
        }
        return null;
    }

    public synchronized void delete(String userID, String conversationID, String clientMsgID) throws ImError {
        Conv conv = existing(userID, conversationID);
        for (Message message : visible(userID, conv)) {
            if (message.getClientMsgID().equals(clientMsgID)) {
                conv.deleted.add(clientMsgID);
                return;
            }
        }
        throw new ImError(10005, "message not found");
    }

    public synchronized List<String[]> users(List<String> userIDs) {
        List<String[]> out = new ArrayList<>();
        for (String userID : userIDs) {
            if (nicknames.containsKey(userID)) {
                out.add(new String[] {userID, nicknames.get(userID)});
            }
        }
        return out;
    }

    // Groups. Each change is posted to the group as a notification message (content types 1501-1520).

    private Group group(String groupID) throws ImError {
        Group group = groups.get(groupID);
        if (group == null) {
            throw new ImError(1202, "group not found");
        }
        return group;
    }

    private Group memberOf(String userID, String groupID) throws ImError {
        Group group = group(groupID);
        if (!group.members.containsKey(userID)) {
            throw new ImError(1204, "not a member of the group");
        }
        return group;
    }

    /**
     * Only the owner passes, because this stub has just two roles (owner 100 and member 20, as
     * reported by members) and no admin role, which OpenIM has at level 60; kicks, mutes and
     * transfers that OpenIM also allows admins are refused to everyone else here.
     */
    private Group ownedBy(String userID, String groupID) throws ImError {
        Group group = memberOf(userID, groupID);
        if (!group.owner.equals(userID)) {
            throw new ImError(1205, "only the group owner may do this");
        }
        return group;
    }

    private JsonObject user(String userID) {
        JsonObject user = new JsonObject();
        user.addProperty("userID", userID);
        user.addProperty("nickname", nicknames.get(userID));
        return user;
    }

    private JsonArray userList(List<String> userIDs) {
        JsonArray list = new JsonArray();
        for (String userID : userIDs) {
            list.add(user(userID));
        }
        return list;
    }

    private void notifyGroup(Group group, int contentType, String opUserID, JsonObject detail, List<String> alsoTell) {
        detail.add("opUser", user(opUserID));
        JsonObject groupJson = new JsonObject();
        groupJson.addProperty("groupID", group.groupID);
        groupJson.addProperty("groupName", group.name);
        detail.add("group", groupJson);
        Message message = new Message();
        message.setClientMsgID(UUID.randomUUID().toString().replace("-", ""));
        message.setContentType(contentType);
        message.setSendID(opUserID);
        message.setSenderNickname(nicknames.get(opUserID));
        message.setSessionType(GROUP);
        message.setGroupID(group.groupID);
        message.setRecvID("");
        NotificationElem elem = new NotificationElem();
        elem.setDetail(detail.toString());
        message.setNotificationElem(elem);
        String conversationID = "sg_" + group.groupID;
        append(conversationID, message);
        HashSet<String> audience = new HashSet<>(group.members.keySet());
        audience.addAll(alsoTell);
        for (String member : audience) {
            if (!member.equals(opUserID)) {
                conv(member, conversationID, GROUP, "", group.groupID).unread++;
            }
            deliver(member, message);
        }
    }

    /**
     * Any member may rename the group here, unlike OpenIM, where changing group info needs the
     * owner or an admin.
     */
    public synchronized void rename(String userID, String groupID, String name) throws ImError {
        Group group = memberOf(userID, groupID);
        group.name = name;
        notifyGroup(group, 1520, userID, new JsonObject(), Collections.emptyList());
    }

    public synchronized void invite(String userID, String groupID, List<String> userIDs) throws ImError {
        Group group = memberOf(userID, groupID);
        List<String> added = new ArrayList<>();
        for (String invited : userIDs) {
            if (!nicknames.containsKey(invited)) {
                throw new ImError(10002, "user not found");
            }
            if (!group.members.containsKey(invited)) {
                group.members.put(invited, tick());
                conv(invited, "sg_" + groupID, GROUP, "", groupID);
                added.add(invited);
            }
        }
        JsonObject detail = new JsonObject();
        detail.add("invitedUserList", userList(added));
        notifyGroup(group, 1509, userID, detail, Collections.emptyList());
    }

    public synchronized void kick(String userID, String groupID, List<String> userIDs) throws ImError {
        Group group = ownedBy(userID, groupID);
        List<String> removed = new ArrayList<>();
        for (String kicked : userIDs) {
            if (!kicked.equals(userID) && group.members.remove(kicked) != null) {
                removed.add(kicked);
            }
        }
        JsonObject detail = new JsonObject();
        detail.add("kickedUserList", userList(removed));
        notifyGroup(group, 1508, userID, detail, removed);
    }

    public synchronized void quit(String userID, String groupID) throws ImError {
        Group group = memberOf(userID, groupID);
        if (group.owner.equals(userID)) {
            throw new ImError(1205, "the owner must transfer or dismiss the group");
        }
        group.members.remove(userID);
        JsonObject detail = new JsonObject();
        detail.add("quitUser", user(userID));
        notifyGroup(group, 1504, userID, detail, Collections.singletonList(userID));
    }

    public synchronized void transfer(String userID, String groupID, String newOwner) throws ImError {
        Group group = ownedBy(userID, groupID);
        if (!group.members.containsKey(newOwner)) {
            throw new ImError(1204, "the new owner is not a member");
        }
        group.owner = newOwner;
        JsonObject detail = new JsonObject();
        detail.add("newGroupOwner", user(newOwner));
        notifyGroup(group, 1507, userID, detail, Collections.emptyList());
    }

    public synchronized void dismiss(String userID, String groupID) throws ImError {
        Group group = ownedBy(userID, groupID);
        notifyGroup(group, 1511, userID, new JsonObject(), Collections.emptyList());
        groups.remove(groupID);
    }

    /** The owner mutes a member for seconds from now (0 lifts it); the member's group messages are refused until then. */
    public synchronized void muteMember(String userID, String groupID, String memberID, long seconds) throws ImError {
        Group group = ownedBy(userID, groupID);
        if (!group.members.containsKey(memberID) || memberID.equals(group.owner)) {
            throw new ImError(1204, "not a member that may be muted");
        }
        JsonObject detail = new JsonObject();
        detail.add("mutedUser", user(memberID));
        if (seconds > 0) {
            group.mutedUntil.put(memberID, System.currentTimeMillis() + seconds * 1000L);
            detail.addProperty("mutedSeconds", seconds);
        } else {
            group.mutedUntil.remove(memberID);
        }
        notifyGroup(group, seconds > 0 ? 1512 : 1513, userID, detail, Collections.emptyList());
    }

    public synchronized List<GroupInfo> joined(String userID) {
        List<GroupInfo> out = new ArrayList<>();
        for (Group group : groups.values()) {
            if (group.members.containsKey(userID)) {
                out.add(groupInfo(group));
            }
        }
        return out;
    }

    public synchronized List<GroupInfo> groupsInfo(List<String> groupIDs) {
        List<GroupInfo> out = new ArrayList<>();
        for (String groupID : groupIDs) {
            Group group = groups.get(groupID);
            if (group != null) {
                out.add(groupInfo(group));
            }
        }
        return out;
    }

    private GroupInfo groupInfo(Group group) {
        GroupInfo info = new GroupInfo();
        info.setGroupID(group.groupID);
        info.setGroupName(group.name);
        info.setOwnerUserID(group.owner);
        info.setMemberCount(group.members.size());
        info.setEx(group.ex);
        return info;
    }

    /** The members a user's device holds for a group: none once the user is out of it (its local copy is cleared). */
    public synchronized List<GroupMembersInfo> members(String userID, String groupID, int offset, int count) throws ImError {
        Group group = group(groupID);
        List<GroupMembersInfo> out = new ArrayList<>();
        if (!group.members.containsKey(userID)) {
            return out;
        }
        int index = 0;
        for (Map.Entry<String, Long> member : group.members.entrySet()) {
            if (index >= offset && out.size() < count) {
                GroupMembersInfo info = new GroupMembersInfo();
                info.setGroupID(groupID);
                info.setUserID(member.getKey());
                info.setNickname(nicknames.get(member.getKey()));
                info.setRoleLevel(member.getKey().equals(group.owner) ? 100 : 20);
                info.setJoinTime(member.getValue());
                info.setMuteEndTime(group.mutedUntil.getOrDefault(member.getKey(), 0L));
                out.add(info);
            }
            index++;
        }
        return out;
    }

    public static Message copy(Message message) {
        return JsonUtil.toObj(JsonUtil.toString(message), Message.class);
    }

    private static List<Message> copies(List<Message> messages) {
        List<Message> out = new ArrayList<>();
        for (Message message : messages) {
            out.add(copy(message));
        }
        return out;
    }
}
