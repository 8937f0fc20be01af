/* Stand-in for the OpenIM SDK's conversation change request: null fields stay as they are (the OpenIM SDK can't be had here). */
package io.openim.android.sdk.models;

public class ConversationReq {
    private Boolean isPinned;

    public Boolean getPinned() {
        return isPinned;
    }

    public void setPinned(boolean pinned) {
        isPinned = pinned;
    }
}
