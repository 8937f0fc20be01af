/*
 * Value object holding an upload's status for the media UI: whether it is uploading, its progress,
 * whether it is paused, and optional pause and resume callbacks. Equality and hashing cover all
 * five fields. Two states with the same flags but different callback instances therefore differ.
 */
package app.chat.media;

import kotlin.jvm.internal.Intrinsics;

public final class ChatMediaUploadState {
    public final boolean paused;
    public final Float progress;
    public final h6.a_2 onPause;
    public final h6.a_2 onResume;
    public final boolean uploading;

    public ChatMediaUploadState(boolean uploading, Float progress) {
        // Short form for a state that is not paused and has no pause or resume callbacks.
        this(uploading, progress, false, null, null);
    }

    public ChatMediaUploadState(boolean uploading, Float progress, boolean paused, h6.a_2 onPause, h6.a_2 onResume) {
        this.uploading = uploading;
        this.progress = progress;
        this.paused = paused;
        this.onPause = onPause;
        this.onResume = onResume;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatMediaUploadState)) {
            return false;
        }
        ChatMediaUploadState other = (ChatMediaUploadState) obj;
        if (this.uploading != other.uploading || !Intrinsics.areEqual(this.progress, other.progress) || this.paused != other.paused || !Intrinsics.areEqual(this.onPause, other.onPause) || !Intrinsics.areEqual(this.onResume, other.onResume)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = Boolean.hashCode(this.uploading) * 31;
        Float progress = this.progress;
        // Uses 31-multiplier chaining with 0 for null fields. n.i_2.c folds in paused between
        // progress and onPause, matching the field order that equals compares.
        int combined = n.i_2.c((hash + (progress == null ? 0 : progress.hashCode())) * 31, 31, this.paused);
        h6.a_2 onPause = this.onPause;
        int hashWithPause = (combined + (onPause == null ? 0 : onPause.hashCode())) * 31;
        h6.a_2 onResume = this.onResume;
        return hashWithPause + (onResume != null ? onResume.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The printed name is ChatMediaUpload, not the class name.
        return "ChatMediaUpload(uploading=" + this.uploading + ", progress=" + this.progress + ", paused=" + this.paused + ", onPause=" + this.onPause + ", onResume=" + this.onResume + ')';
    }
}
