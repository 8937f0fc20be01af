/*
 * Puts a forward text into the view model's forward-text state when run. The message supplies the
 * body, and the sender comes from the display for others' messages or from replyInfoState and
 * userIdState for the account's own.
 */
package app.actions;

import T.MutableState;
import app.chat2.ChatViewModel;
import app.sync.ChatMessage;
import app.sync.ReplyInfo;
import emoji.composer.MessageDisplay;

/**
 * Forwards a chat row's message: the text to forward names its sender (the account's own name for its messages),
 * and the screen then asks where to send it.
 */
public final class ForwardAction implements kotlin.jvm.functions.Function0 {
    public final ChatViewModel viewModel;
    public final ChatMessage message;
    public final MessageDisplay display;
    public final MutableState userIdState;
    public final MutableState replyInfoState;
    public final MutableState conversationState;

    public ForwardAction(ChatViewModel viewModel, ChatMessage message, MessageDisplay display, MutableState userIdState,
            MutableState replyInfoState, MutableState conversationState) {
        this.viewModel = viewModel;
        this.message = message;
        this.display = display;
        this.userIdState = userIdState;
        this.replyInfoState = replyInfoState;
        this.conversationState = conversationState;
    }

    @Override
    public Object invoke() {
        String sender;
        if ("me".equals(message.senderId)) {
            ReplyInfo me = (ReplyInfo) replyInfoState.getValue();
            // For the account's own messages the reply info's display name wins; with no reply
            // info, or no name in it, the raw value of userIdState is used instead.
            sender = me != null && me.displayName != null ? me.displayName : (String) userIdState.getValue();
        } else {
            sender = display.name;
        }
        // For example, sender 小王 and body hi give "[转发] 小王：hi", with a full-width colon between
        // sender and body.
        viewModel.getForwardText().setValue("[转发] " + sender + "：" + message.body);
        return kotlin.Unit.INSTANCE;
    }
}
