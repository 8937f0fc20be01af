/*
 * Stores the picker's arguments when it is constructed so the composer can call l later. l calls
 * EmojiComposer.emojiPicker again with the stored arguments. It passes the stored changed with bit
 * 1 set, through T.d_2.k0, and ignores the changed value that l itself receives.
 */
package emoji.composer;

/** Restart block of EmojiComposer.emojiPicker: reruns it with the arguments it was first called with. */
public final class EmojiPickerUpdate implements h6.e_2 {
    public final float height;
    public final boolean sendEnabled;
    public final h6.c_2 onEmojiSelected;
    public final h6.a_2 onSend;
    public final h6.a_2 onDelete;
    public final int changed;

    public EmojiPickerUpdate(float height, boolean sendEnabled, h6.c_2 onEmojiSelected, h6.a_2 onSend, h6.a_2 onDelete,
            int changed) {
        this.height = height;
        this.sendEnabled = sendEnabled;
        this.onEmojiSelected = onEmojiSelected;
        this.onSend = onSend;
        this.onDelete = onDelete;
        this.changed = changed;
    }

    @Override
    public Object l(Object composer, Object changed) {
        EmojiComposer.emojiPicker(height, sendEnabled, onEmojiSelected, onSend, onDelete, (T.q_2) composer,
                T.d_2.k0(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
