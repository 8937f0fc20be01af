/* Stand-in for the OpenIM SDK's offline push settings (the OpenIM SDK can't be had here). */
package io.openim.android.sdk.models;

public class OfflinePushInfo {
    private String title;
    private String desc;
    private String ex;
    private String iOSPushSound;
    private boolean iOSBadgeCount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getEx() {
        return ex;
    }

    public void setEx(String ex) {
        this.ex = ex;
    }

    public void setiOSPushSound(String iOSPushSound) {
        this.iOSPushSound = iOSPushSound;
    }

    public void setiOSBadgeCount(boolean iOSBadgeCount) {
        this.iOSBadgeCount = iOSBadgeCount;
    }
}
