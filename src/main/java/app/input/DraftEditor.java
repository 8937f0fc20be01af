package app.input;

import app.model.Member;
import emoji.composer.MentionInputState;

/**
 * Where the caret and the selection stand in the text being written, for what is put in at the caret (an emoji, a
 * mention); mentions are kept by the chat's mention state.
 */
public final class DraftEditor {
    public n6.d_2 selection = new n6.d_2(0, 0, 1);
    public final T.g0_2 cursor = new T.g0_2(0);
    private final MentionInputState mentions;

    public DraftEditor(MentionInputState mentions) {
        this.mentions = mentions;
    }

    /** The caret is at position, with nothing selected. */
    public void moveCursor(int position) {
        cursor.setValue(position);
        mentions.setPendingPosition(position);
    }

    /** The field's selection moved. */
    public void select(int start, int end) {
        selection = new n6.d_2(start, end, 1);
        cursor.setValue(end);
        mentions.selectionChanged(start, end);
    }

    /** The text with "@name " for the member at the caret (over a typed '@'); the caret goes after it. */
    public String insertMention(Member member, String draft) {
        mentions.selectionRange = selection;
        String next = mentions.insertMention(member, draft);
        Integer caret = (Integer) mentions.pendingPosition.getValue();
        if (caret != null) {
            cursor.setValue(caret);
            selection = new n6.d_2(caret, caret, 1);
        }
        return next;
    }
}
