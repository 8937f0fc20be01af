/*
 * Pairs a call participant's identity with one of that participant's video tracks as an immutable
 * value. equals and hashCode combine both fields, so the same participant with two different
 * tracks gives two distinct values.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A video track of one call participant. */
public final class PeerVideoTrack {
    @NotNull
    public final String participantIdentity;
    @NotNull
    public final VideoTrack track;

    public PeerVideoTrack(@NotNull String participantIdentity, @NotNull VideoTrack track) {
        this.participantIdentity = participantIdentity;
        this.track = track;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof PeerVideoTrack)) return false;
        PeerVideoTrack other = (PeerVideoTrack) o;
        if (!Intrinsics.areEqual(this.participantIdentity, other.participantIdentity)) return false;
        // Intrinsics.areEqual calls VideoTrack's equals, so whether two tracks match is decided by
        // that type.
        return Intrinsics.areEqual(this.track, other.track);
    }

    @Override
    public final int hashCode() {
        int result = this.participantIdentity.hashCode();
        // The hash is the identity's hash times 31 plus the track's hash.
        return result * 31 + this.track.hashCode();
    }

    @Override
    @NotNull
    public final String toString() {
        return "PeerVideoTrack(participantIdentity=" + this.participantIdentity + ", track=" + this.track + ")";
    }
}
