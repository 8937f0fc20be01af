/* Stand-in for the OpenIM SDK's history view type (the OpenIM SDK can't be had here). */
package io.openim.android.sdk.enums;

public enum ViewType {
    History(0);

    public final int value;

    ViewType(int value) {
        this.value = value;
    }
}
