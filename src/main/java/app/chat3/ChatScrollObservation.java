/*
 * Immutable sample of the chat list at one moment: item count, visible range, whether the list is
 * away from the latest item, whether the scroll was programmatic, and the generation counter.
 * ChatActionHandler builds it and ScrollObservationCollector compares consecutive ones, and
 * equality, hashing and text all cover the same five fields.
 */
package app.chat3;

import kotlin.jvm.internal.Intrinsics;

public final class ChatScrollObservation {
    public final int count;
    public final T5.j_2 position;
    public final boolean awayFromLatest;
    public final boolean programmatic;
    public final int programmaticGeneration;

    public ChatScrollObservation(int count, T5.j_2 position, boolean awayFromLatest, boolean programmatic, int programmaticGeneration) {
        this.count = count;
        this.position = position;
        this.awayFromLatest = awayFromLatest;
        this.programmatic = programmatic;
        this.programmaticGeneration = programmaticGeneration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatScrollObservation)) {
            return false;
        }
        ChatScrollObservation other = (ChatScrollObservation) obj;

        // Fields are compared in declaration order, and the first difference returns false;
        // position is compared through Intrinsics.areEqual.
        if (this.count != other.count) {
            return false;
        }
        if (!Intrinsics.areEqual(this.position, other.position)) {
            return false;
        }
        if (this.awayFromLatest != other.awayFromLatest) {
            return false;
        }
        if (this.programmatic != other.programmatic) {
            return false;
        }
        return this.programmaticGeneration == other.programmaticGeneration;
    }

    @Override
    public final int hashCode() {
        // The hash starts from count times 31 and adds the position hash, then n.i_2.c folds in
        // the two booleans with multiplier 31 before the generation hash is added; a null position
        // makes this throw.
        int hash1 = Integer.hashCode(this.count) * 31;
        int hash2 = n.i_2.c(n.i_2.c((this.position.hashCode() + hash1) * 31, 31, this.awayFromLatest), 31, this.programmatic);
        return Integer.hashCode(this.programmaticGeneration) + hash2;
    }

    @Override
    public final String toString() {
        return P2.c_2.h(new StringBuilder("ChatScrollObservation(count=").append(this.count).append(", position=")
                .append(this.position).append(", awayFromLatest=").append(this.awayFromLatest)
                .append(", programmatic=").append(this.programmatic)
                .append(", programmaticGeneration="), this.programmaticGeneration, ")");
    }
}
