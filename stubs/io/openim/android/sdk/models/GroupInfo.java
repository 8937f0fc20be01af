/* Stand-in for the OpenIM SDK's group model (the OpenIM SDK can't be had here). */
package io.openim.android.sdk.models;

/**
 * Keeps fewer fields than the SDK's group model, which also has a face URL and an introduction.
 */
public class GroupInfo {
    private String groupID;
    private String groupName;
    private String ownerUserID;
    private Integer memberCount;
    private String ex;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getOwnerUserID() {
        return ownerUserID;
    }

    public void setOwnerUserID(String ownerUserID) {
        this.ownerUserID = ownerUserID;
    }

    public Integer getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(Integer memberCount) {
        this.memberCount = memberCount;
    }

    public String getEx() {
        return ex;
    }

    public void setEx(String ex) {
        this.ex = ex;
    }
}
