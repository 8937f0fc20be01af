/* Stand-in for the OpenIM SDK's revoke notice (the OpenIM SDK can't be had here). */
package io.openim.android.sdk.models;

/**
 * Keeps fewer fields than the SDK's revoke notice, which also has the revoker's nickname.
 */
public class RevokedInfo {
    private String clientMsgID;
    private String revokerID;
    private String sourceMessageSendID;
    private long revokeTime;

    public String getClientMsgID() {
        return clientMsgID;
    }

    public void setClientMsgID(String clientMsgID) {
        this.clientMsgID = clientMsgID;
    }

    public String getRevokerID() {
        return revokerID;
    }

    public void setRevokerID(String revokerID) {
        this.revokerID = revokerID;
    }

    public String getSourceMessageSendID() {
        return sourceMessageSendID;
    }

    public void setSourceMessageSendID(String sourceMessageSendID) {
        this.sourceMessageSendID = sourceMessageSendID;
    }

    public long getRevokeTime() {
        return revokeTime;
    }

    public void setRevokeTime(long revokeTime) {
        this.revokeTime = revokeTime;
    }
}
