/*
 * Holds what is known about an incoming call: its id, the caller's display name, an optional
 * avatar URL and a video flag. It is an immutable value whose equals, hashCode and toString cover
 * all four fields in order.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Content of an incoming call. */
public final class IncomingCallContent {
    @NotNull
    public final String callId;
    @NotNull
    public final String callerName;
    @Nullable
    public final String avatarUrl;
    /** True for video, false for voice. */
    public final boolean video;

    public IncomingCallContent(@NotNull String callId, @NotNull String callerName, @Nullable String avatarUrl, boolean video) {
        this.callId = callId;
        this.callerName = callerName;
        this.avatarUrl = avatarUrl;
        this.video = video;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof IncomingCallContent)) return false;
        IncomingCallContent other = (IncomingCallContent) o;
        if (!Intrinsics.areEqual(this.callId, other.callId)) return false;
        if (!Intrinsics.areEqual(this.callerName, other.callerName)) return false;
        // A null avatar equals only another null avatar, and it hashes as 0 below.
        if (!Intrinsics.areEqual(this.avatarUrl, other.avatarUrl)) return false;
        return this.video == other.video;
    }

    @Override
    public final int hashCode() {
        int result = this.callId.hashCode();
        result = result * 31 + this.callerName.hashCode();
        result = result * 31 + (this.avatarUrl == null ? 0 : this.avatarUrl.hashCode());
        // Boolean.hashCode adds 1231 for a video call and 1237 for a voice call before the final
        // step.
        return result * 31 + Boolean.hashCode(this.video);
    }

    @Override
    @NotNull
    public final String toString() {
        return "IncomingCallContent(callId=" + this.callId + ", callerName=" + this.callerName + ", avatarUrl=" + this.avatarUrl + ", video=" + this.video + ")";
    }
}
