/* Stand-in for the OpenIM SDK's notification element: detail is the event as JSON (the OpenIM SDK can't be had here). */
package io.openim.android.sdk.models;

public class NotificationElem {
    private String detail;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
