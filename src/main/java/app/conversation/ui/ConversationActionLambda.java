/*
 * Zero-argument action whose fields are typed Object, so one class serves two unrelated call
 * shapes chosen by kind. Kind 0 records the conversation's timestamp in RecentStore for the user
 * held in stateHolder. It then either clears unread state on ChatViewModel, when the conversation
 * is already current, or marks it read and starts a SubmitPayloadCoroutine fetch. Any other kind
 * treats the fields as a list, a text, a callback and a T.Y_2 state, and either formats and
 * reports the text or stores it.
 */
package app.conversation.ui;

import app.sync.ChatTarget;

import app.text.ContextTask;

import app.chat2.ChatViewModel;
import app.chat2.SubmitPayloadCoroutine;

import android.content.Context;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class ConversationActionLambda implements h6.a_2 {
    public final int kind;
    public final Object viewModel;
    public final Object conversation;
    public final Object stateHolder;
    public final Object context;

    /**
     * For the default kind, viewModel must be a List, conversation an h6.c_2, stateHolder a String
     * and context a T.Y_2; otherwise the casts in d throw ClassCastException.
     */
    public ConversationActionLambda(Object viewModel, Object conversation, Object stateHolder, Object context, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.conversation = conversation;
        this.stateHolder = stateHolder;
        this.context = context;
    }

    @Override
    public final Object d() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object contextObj = this.context;
        Object conversationObj = this.conversation;
        Object stateObj = this.stateHolder;
        Object viewModelObj = this.viewModel;
        switch (kind) {
            case 0:
                {
                    String value = (String) ((T.W0_2) stateObj).getValue();
                    ChatTarget conversation = (ChatTarget) conversationObj;
                    // store the conversation's timestamp for the current user
                    if (value != null) {
                        String conversationId = conversation.id;
                        Context context = (Context) contextObj;
                        Intrinsics.checkNotNullParameter(context, "context");
                        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
                        // The map is read, extended with the conversationId and timestamp pair
                        // through U5.A_2.G0, and written back whole under the same user key, so
                        // the save replaces what load returned.
                        Map map = RecentStore.load(context, value);
                        Long timestamp = conversation.timestamp;
                        RecentStore.save(context, value, U5.A_2.G0(map, new T5.j_2(conversationId, timestamp)));
                    }
                    ChatViewModel viewModel = (ChatViewModel) viewModelObj;
                    viewModel.getClass();
                    Intrinsics.checkNotNullParameter(conversation, "conversation");
                    app.sync.ChatGroup current = (app.sync.ChatGroup) viewModel.currentConversation.getValue();
                    String currentId = current != null ? current.id : null;
                    String conversationId = conversation.id;
                    // When the tapped conversation is already the current one, only clearUnread
                    // runs: no read time is stored and no fetch starts.
                    if (Intrinsics.areEqual(currentId, conversationId)) {
                        viewModel.clearUnread();
                    } else {
                        // This branch is gated on viewModel.currentUserId, not on the stateHolder
                        // value used for the RecentStore write above.
                        String userId = (String) viewModel.currentUserId.getValue();
                        if (userId != null) {
                            // The read time is never earlier than the conversation's timestamp.
                            // With now() 1000 and timestamp 1500 the stored value is 1500; with
                            // now() 2000 it is 2000. The same value goes into markedReadAt and to
                            // the coroutine.
                            long max = Math.max(viewModel.remoteSource.now(), conversation.timestamp);
                            viewModel.markedReadAt.put(conversationId, max);
                            viewModel.notifier.cancel(conversationId);
                            viewModel.layoutStore.reset(conversationId);
                            viewModel.createFetcher(new SubmitPayloadCoroutine(viewModel, userId, conversation, max, null));
                        }
                    }
                    return unit;
                }
            default:
                {
                    // An empty list sends the text through ContextTask.format to the callback. A
                    // non-empty list skips formatting and puts the raw text into the state.
                    boolean empty = ((List) viewModelObj).isEmpty();
                    String text = (String) stateObj;
                    if (empty) {
                        String formatted = ContextTask.format(text);
                        ((h6.c_2) conversationObj).c(formatted);
                    } else {
                        ((T.Y_2) contextObj).setValue(text);
                    }
                    return unit;
                }
        }
    }
}
