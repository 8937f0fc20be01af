/* Stand-in for the OpenIM SDK's group member filter (the OpenIM SDK can't be had here). */
package io.openim.android.sdk.enums;

public enum GroupMemberFilter {
    All(0);

    public final int value;

    GroupMemberFilter(int value) {
        this.value = value;
    }
}
