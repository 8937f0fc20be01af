/* Stand-in for the OpenIM SDK's group member model (the OpenIM SDK can't be had here). */
package io.openim.android.sdk.models;

/**
 * Keeps fewer fields than the SDK's group member model, which also has a face URL.
 */
public class GroupMembersInfo {
    private String groupID;
    private String userID;
    private String nickname;
    private int roleLevel;
    private long joinTime;
    private long muteEndTime;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public long getMuteEndTime() {
        return muteEndTime;
    }

    public void setMuteEndTime(long muteEndTime) {
        this.muteEndTime = muteEndTime;
    }
}
