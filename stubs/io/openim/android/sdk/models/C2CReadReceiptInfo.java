/* Stand-in for the OpenIM SDK's read receipt: the peer read these messages (the OpenIM SDK can't be had here). */
package io.openim.android.sdk.models;

import java.util.List;

public class C2CReadReceiptInfo {
    private String userID;
    private List<String> msgIDList;
    private long readTime;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public List<String> getMsgIDList() {
        return msgIDList;
    }

    public void setMsgIDList(List<String> msgIDList) {
        this.msgIDList = msgIDList;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }
}
