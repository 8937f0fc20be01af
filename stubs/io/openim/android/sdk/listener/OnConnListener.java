/* Stand-in for the OpenIM SDK's connection listener (the OpenIM SDK can't be had here). */
package io.openim.android.sdk.listener;

public interface OnConnListener {
    default void onConnecting() {
    }

    default void onConnectSuccess() {
    }

    default void onConnectFailed(int code, String error) {
    }

    default void onKickedOffline() {
    }

    default void onUserTokenExpired() {
    }
}
