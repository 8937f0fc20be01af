/* Stand-in for the OpenIM SDK's result callback (the OpenIM SDK can't be had here). */
package io.openim.android.sdk.listener;

public interface OnBase<T> {
    default void onError(int code, String error) {
    }

    default void onSuccess(T data) {
    }
}
