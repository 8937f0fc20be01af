/* Stand-in for the OpenIM SDK's group manager (the OpenIM SDK can't be had here). */
package io.openim.android.sdk.manager;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.List;

public class GroupManager {
    private final OpenIMClient client;

    public GroupManager(OpenIMClient client) {
        this.client = client;
    }

    public void setGroupInfo(GroupInfo info, OnBase<String> callback) {
        client.call(callback, (server, user) -> {
            server.rename(user, info.getGroupID(), info.getGroupName());
            return "";
        });
    }

    public void dismissGroup(OnBase<String> callback, String gid) {
        client.call(callback, (server, user) -> {
            server.dismiss(user, gid);
            return "";
        });
    }

    public void quitGroup(OnBase<String> callback, String gid) {
        client.call(callback, (server, user) -> {
            server.quit(user, gid);
            return "";
        });
    }

    public void transferGroupOwner(OnBase<String> callback, String gid, String uid) {
        client.call(callback, (server, user) -> {
            server.transfer(user, gid, uid);
            return "";
        });
    }

    /**
     * filter is ignored in this stub, so the whole offset and count window of members comes back,
     * unlike the SDK, which narrows the list by member role according to filter.
     */
    public void getGroupMemberList(OnBase<List<GroupMembersInfo>> callback, String gid, int filter, int offset,
            int count) {
        client.call(callback, (server, user) -> server.members(user, gid, offset, count));
    }

    public void getJoinedGroupList(OnBase<List<GroupInfo>> callback) {
        client.call(callback, (server, user) -> server.joined(user));
    }

    public void getGroupsInfo(OnBase<List<GroupInfo>> callback, List<String> gids) {
        client.call(callback, (server, user) -> server.groupsInfo(gids));
    }

    /**
     * reason is dropped in this stub and never reaches the server, unlike the SDK, which sends it
     * with the request.
     */
    public void inviteUserToGroup(OnBase<? super String> callback, String gid, List<String> uids, String reason) {
        client.call(callback, (server, user) -> {
            server.invite(user, gid, uids);
            return "";
        });
    }

    public void kickGroupMember(OnBase<? super String> callback, String gid, List<String> uids, String reason) {
        client.call(callback, (server, user) -> {
            server.kick(user, gid, uids);
            return "";
        });
    }

    public void changeGroupMemberMute(OnBase<String> callback, String gid, String uid, long seconds) {
        client.call(callback, (server, user) -> {
            server.muteMember(user, gid, uid, seconds);
            return "";
        });
    }
}
