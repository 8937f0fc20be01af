/* Stand-in for the OpenIM SDK's send callback (the OpenIM SDK can't be had here). */
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.Message;

public interface OnMsgSendCallback extends OnBase<Message> {
    default void onProgress(long progress) {
    }
}
