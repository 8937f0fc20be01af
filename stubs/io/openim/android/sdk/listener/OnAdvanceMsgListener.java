/* Stand-in for the OpenIM SDK's incoming message listener (the OpenIM SDK can't be had here). */
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.C2CReadReceiptInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.RevokedInfo;

import java.util.List;

public interface OnAdvanceMsgListener {
    default void onRecvNewMessage(Message msg) {
    }

    default void onRecvMessageRevokedV2(RevokedInfo info) {
    }

    default void onRecvC2CReadReceipt(List<C2CReadReceiptInfo> list) {
    }
}
