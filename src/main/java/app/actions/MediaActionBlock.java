package app.actions;

import app.chat2.ChatViewModel;
import app.chat2.MediaState;
import emoji.composer.MentionInputState;

/**
 * Kind 0 takes the text being written as the field gives it: it becomes the draft, and an '@' just typed starts a
 * mention (the members to pick from show).
 */
public final class MediaActionBlock implements h6.c_2 {
    public final ChatViewModel viewModel;
    public final MediaState text;
    public final T.Y_2 sending;
    public final int kind;

    public MediaActionBlock(ChatViewModel viewModel, MediaState text, T.Y_2 sending, int kind) {
        this.viewModel = viewModel;
        this.text = text;
        this.sending = sending;
        this.kind = kind;
    }

    @Override
    public Object c(Object value) {
        String before = (String) text.getValue();
        String after = (String) value;
        text.setValue(after);
        int caret = after.length();
        if (after.length() > before.length() && after.startsWith(before) && after.endsWith("@")) {
            MentionInputState mentions = viewModel.getMentionInput();
            mentions.mentionStart = caret;
            mentions.mentionActive.setValue(Boolean.TRUE);
        }
        viewModel.draftEditor().moveCursor(caret);
        viewModel.draftEditor().select(caret, caret);
        return T5.A_2.a;
    }
}
