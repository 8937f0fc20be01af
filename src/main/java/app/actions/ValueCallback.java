/*
 * Routes SyncEvents into a state holder, and links that routing to red-packet reporting. Kinds 0
 * and 1 behave the same: an event is written to output only while counter still equals sessionId
 * and the selected message's id equals the owner id. The default kind receives a message id,
 * builds a kind 0 callback for that id sharing the same three holders, and passes it to
 * reportRedPacketEvent with the view model.
 */
package app.actions;

import app.chat2.ChatViewModel;
import app.chat2.RedPacketFlowKt;
import app.sync.ChatMessage;
import app.sync.SyncEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ValueCallback implements Function1 {
    public final int kind;
    public final long sessionId;
    public final Object owner;
    public final T.Y_2 counter;
    public final T.Y_2 selected;
    public final T.Y_2 output;

    /**
     * Kinds 0 and 1 cast owner to String; any other kind given here would reach the default branch
     * and fail casting owner to ChatViewModel.
     */
    public ValueCallback(long sessionId, String ownerId, T.Y_2 counter, T.Y_2 selected, T.Y_2 output, int kind) {
        this.kind = kind;
        this.sessionId = sessionId;
        this.owner = ownerId;
        this.counter = counter;
        this.selected = selected;
        this.output = output;
    }

    /**
     * Always kind 2, so invoke takes the default branch and treats its argument as a message id.
     */
    public ValueCallback(ChatViewModel owner, long sessionId, T.Y_2 counter, T.Y_2 selected, T.Y_2 output) {
        this.kind = 2;
        this.owner = owner;
        this.sessionId = sessionId;
        this.counter = counter;
        this.selected = selected;
        this.output = output;
    }

    @Override
    public final Object invoke(Object argument) {
        Object result;
        switch (this.kind) {
            case 0:
                SyncEvent event = (SyncEvent) argument;
                Intrinsics.checkNotNullParameter(event, "it");
                // counter acts as a generation check, so late events from an older session are
                // dropped; e.g. counter 8 against sessionId 7 ignores the event.
                if (((Number) this.counter.getValue()).longValue() == this.sessionId) {
                    ChatMessage message = (ChatMessage) this.selected.getValue();
                    String messageId;
                    if (message != null) {
                        messageId = message.id;
                    } else {
                        messageId = null;
                    }

                    // With no message selected the id is null and matches no non-null owner id, so
                    // nothing is written.
                    if (Intrinsics.areEqual(messageId, (String) this.owner)) {
                        this.output.setValue(event);
                    }
                }

                result = kotlin.Unit.INSTANCE;
                break;
            case 1:
                SyncEvent update = (SyncEvent) argument;
                Intrinsics.checkNotNullParameter(update, "it");
                if (((Number) this.counter.getValue()).longValue() == this.sessionId) {
                    ChatMessage current = (ChatMessage) this.selected.getValue();
                    String currentId;
                    if (current != null) {
                        currentId = current.id;
                    } else {
                        currentId = null;
                    }

                    if (Intrinsics.areEqual(currentId, (String) this.owner)) {
                        this.output.setValue(update);
                    }
                }

                result = kotlin.Unit.INSTANCE;
                break;
            default:
                String id = (String) argument;
                Intrinsics.checkNotNullParameter(id, "id");
                ChatViewModel viewModel = (ChatViewModel) this.owner;
                // The new callback captures id as its owner, so its events reach output only while
                // that message stays selected and counter still equals sessionId.
                ValueCallback callback = new ValueCallback(this.sessionId, id, this.counter, this.selected, this.output, 0);
                RedPacketFlowKt.reportRedPacketEvent(viewModel, id, callback);
                result = kotlin.Unit.INSTANCE;
        }

        return result;
    }
}
