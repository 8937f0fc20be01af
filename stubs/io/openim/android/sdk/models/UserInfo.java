/* Stand-in for the OpenIM SDK's user model (the OpenIM SDK can't be had here). */
package io.openim.android.sdk.models;

public class UserInfo {
    private String userID;
    private String nickname;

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
}
