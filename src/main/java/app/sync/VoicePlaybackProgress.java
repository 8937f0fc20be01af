/*
 * Holds a voice message's playback position and total duration in milliseconds as an immutable
 * pair, with equals, hashCode and toString based on the values of both longs.
 */
package app.sync;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Playback position and duration of a voice message. */
public final class VoicePlaybackProgress {

    public final long positionMs;

    public final long durationMs;

    /**
     * No range check is made, so the position is stored even when it is negative or past the
     * duration.
     */
    public VoicePlaybackProgress(long positionMs, long durationMs) {
        this.positionMs = positionMs;
        this.durationMs = durationMs;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof VoicePlaybackProgress)) return false;
        VoicePlaybackProgress other = (VoicePlaybackProgress) o;
        if (!(this.positionMs == other.positionMs)) return false;
        return this.durationMs == other.durationMs;
    }

    @Override
    public final int hashCode() {
        // The hash is Long.hashCode(positionMs) times 31 plus Long.hashCode(durationMs); position
        // 0 with duration 5000 gives 5000.
        int result = Long.hashCode(this.positionMs);
        return (result * 31) + Long.hashCode(this.durationMs);
    }

    @Override
    @NotNull
    public final String toString() {
        return "VoicePlaybackProgress(positionMs=" + this.positionMs + ", durationMs=" + this.durationMs + ")";
    }
}
