package emoji.composer;

import java.util.List;
import java.util.Objects;

import app.chat3.ChatActionHandler;
import app.chat3.ScrollObservationCollector;
import app.chat3.ScrollStateContinuation;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * How the chat list follows its messages: new messages scroll it to the latest while it is there, and otherwise
 * show the new-message hint; the list's scroll samples then go to the collector for as long as the chat shows.
 */
public final class Continuations {
    private Continuations() {
    }

    /** The serializer of a nullable element: kotlinx.serialization's nullable form of serializer. */
    public static kotlinx.serialization.KSerializer nullable(kotlinx.serialization.KSerializer serializer) {
        return kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(serializer);
    }

    public static void updateHint(T.Y_2 hint, boolean shown) {
        if (!Objects.equals(hint.getValue(), shown)) {
            hint.setValue(shown);
        }
    }

    public static void updateAtLatest(T.Y_2 atLatest, boolean value) {
        if (!Objects.equals(atLatest.getValue(), value)) {
            atLatest.setValue(value);
        }
    }

    public static void updateCount(T.d0_2 count, int value) {
        if (count.f() != value) {
            count.g(value);
        }
    }

    /**
     * Runs when the messages changed. More messages than last time: at the latest the list is scrolled to its last
     * item (a programmatic scroll, counted in generationState), else the hint shows unless suppressed. The count and
     * the visible position are recorded, then the list's scroll samples are collected until the caller is cancelled.
     */
    public static Object observeChatScroll(List messages, x.v_2 listState, T.Y_2 programmaticState, T.d0_2 generationState,
            T.Y_2 hintState, T.Y_2 atLatestState, T.d0_2 countState, T.Y_2 positionState,
            ScrollObservationCollector collector, boolean suppressed, Continuation continuation) {
        ScrollStateContinuation frame;
        if (continuation instanceof ScrollStateContinuation
                && (((ScrollStateContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ScrollStateContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ScrollStateContinuation(continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (frame.label == 0) {
            kotlin.ResultKt.throwOnFailure(frame.result);
            frame.messages = messages;
            frame.listState = listState;
            frame.programmaticState = programmaticState;
            frame.generationState = generationState;
            frame.hintState = hintState;
            frame.atLatestState = atLatestState;
            frame.countState = countState;
            frame.positionState = positionState;
            int count = messages.size();
            if (count > countState.f()) {
                if ((Boolean) atLatestState.getValue()) {
                    programmaticState.setValue(Boolean.TRUE);
                    generationState.g(generationState.f() + 1);
                    listState.scrollToItem(listState.h().m - 1, 0);
                    programmaticState.setValue(Boolean.FALSE);
                } else if (!suppressed && countState.f() > 0) {
                    updateHint(hintState, true);
                }
            }
            updateCount(countState, count);
            positionState.setValue(new T5.j_2(listState.d.b.f(), listState.d.c.f()));
            frame.label = 1;
            ChatActionHandler sample = new ChatActionHandler(listState, generationState, programmaticState, 0);
            Object collected = androidx.compose.runtime.SnapshotStateKt.snapshotFlow(sample).collect(collector, frame);
            if (collected == suspended) {
                return suspended;
            }
        } else {
            kotlin.ResultKt.throwOnFailure(frame.result);
        }
        return kotlin.Unit.INSTANCE;
    }
}
