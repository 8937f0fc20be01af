/*
 * Collects the ChatScrollObservation samples built by ChatActionHandler and turns each one into
 * updates of the new-message hint, the at-latest flag and target-message handling. The previous
 * sample lives in lastObservation.k and is replaced at the start of every call, so each decision
 * compares the new sample with the one before it. A sample counts as a user move only when neither
 * it nor the previous one was programmatic and the generation is unchanged.
 */
package app.chat3;

import emoji.composer.Continuations;
import app.sync.ChatTarget;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollObservationCollector implements w6.i_2 {
    public final i6.w_2 lastObservation;
    public final ChatTarget target;
    public final h6.c_2 onTargetReached;
    public final T.W0_2 suppressHint;
    public final T.Y_2 newMessageHint;
    public final T.d0_2 pendingCount;
    public final T.Y_2 pendingPosition;
    public final T.Y_2 atLatest;
    public final T.Y_2 lastTargetId;
    public final T.d0_2 retryCount;

    public ScrollObservationCollector(i6.w_2 lastObservation, ChatTarget target, h6.c_2 onTargetReached, T.Y_2 suppressHint,
            T.Y_2 newMessageHint, T.d0_2 pendingCount, T.Y_2 pendingPosition, T.Y_2 atLatest, T.Y_2 lastTargetId,
            T.d0_2 retryCount) {
        this.lastObservation = lastObservation;
        this.target = target;
        this.onTargetReached = onTargetReached;
        this.suppressHint = suppressHint;
        this.newMessageHint = newMessageHint;
        this.pendingCount = pendingCount;
        this.pendingPosition = pendingPosition;
        this.atLatest = atLatest;
        this.lastTargetId = lastTargetId;
        this.retryCount = retryCount;
    }

    @Override
    public final Object b(Object obj, kotlin.coroutines.Continuation continuation) {
        ChatScrollObservation observation = (ChatScrollObservation) obj;
        i6.w_2 lastRef = this.lastObservation;
        ChatScrollObservation previous = (ChatScrollObservation) lastRef.k;
        // The swap happens before any check, so on the first sample previous is null and the
        // second at-latest block is skipped.
        lastRef.k = observation;
        if (!observation.awayFromLatest && !(Boolean) this.suppressHint.getValue()) {
            Continuations.updateHint(this.newMessageHint, false);
        }
        // positionMoved compares against the remembered count and range in pendingCount and
        // pendingPosition, so it can fire even when there is no previous sample.
        int expectedCount = this.pendingCount.f();
        T5.j_2 position = observation.position;
        int count = observation.count;
        // same item count, but the visible range moved away from the remembered one
        boolean positionMoved = count == expectedCount
                && this.pendingPosition.getValue() != null
                && !Intrinsics.areEqual(position, this.pendingPosition.getValue());
        T.Y_2 atLatestState = this.atLatest;
        boolean away = observation.awayFromLatest;
        boolean programmatic = observation.programmatic;
        // A non-programmatic move away from the latest, with items present, clears at-latest; for
        // example, previous count 40 with range (30,39) and new count 40 with range (25,34), while
        // away is true.
        if (!programmatic && count > 0 && away
                && (positionMoved || previous != null && count == previous.count && !Intrinsics.areEqual(position, previous.position))) {
            Continuations.updateAtLatest(atLatestState, false);
        }
        if (previous != null
                && !previous.programmatic
                && !programmatic
                && observation.programmaticGeneration == previous.programmaticGeneration
                && count > 0
                && count == previous.count
                && !Intrinsics.areEqual(position, previous.position)) {
            // At-latest becomes the inverse of away, and only when it then reads true is a target
            // whose messageId matches lastTargetId reported and retryCount reset to 0.
            Continuations.updateAtLatest(atLatestState, !away);
            if ((Boolean) atLatestState.getValue()) {
                ChatTarget chatTarget = this.target;
                if (chatTarget != null) {
                    String value = (String) this.lastTargetId.getValue();
                    String messageId = chatTarget.messageId;
                    if (Intrinsics.areEqual(value, messageId)) {
                        this.onTargetReached.c(messageId);
                        Continuations.updateCount(this.retryCount, 0);
                    }
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
