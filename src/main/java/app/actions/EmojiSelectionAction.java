package app.actions;

import android.content.Context;

import androidx.compose.foundation.lazy.grid.LazyGridScope;

import emoji.composer.EmojiComposer;
import emoji.composer.RecentEmojiSaver;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel's grid: the recently picked emojis under "最近使用" (when there are any), then every emoji under
 * "全部表情". Each is a button whose click saves it as the most recent one and passes it to onEmojiSelected.
 */
public final class EmojiSelectionAction implements h6.c_2 {
    public final ArrayList recent;
    public final Context context;
    public final h6.c_2 onEmojiSelected;
    public final T.Y_2 recentState;

    public EmojiSelectionAction(ArrayList recent, Context context, h6.c_2 onEmojiSelected, T.Y_2 recentState) {
        this.recent = recent;
        this.context = context;
        this.onEmojiSelected = onEmojiSelected;
        this.recentState = recentState;
    }

    @Override
    public Object c(Object scopeObject) {
        LazyGridScope scope = (LazyGridScope) scopeObject;
        if (!recent.isEmpty()) {
            header(scope, "最近使用");
            emojis(scope, recent, "recent:", 0);
        }
        header(scope, "全部表情");
        emojis(scope, (List) EmojiComposer.emojiSet.getValue(), "", 1);
        return T5.A_2.a;
    }

    /** A title over a whole line of the grid. */
    private static void header(LazyGridScope scope, String title) {
        scope.item(title, (h6.c_2) line -> line, null, (h6.f_2) (itemScope, composer, changed) -> {
            app.components.Components.text((T.q_2) composer, title);
            return T5.A_2.a;
        });
    }

    /** A button per emoji, keyed by prefix and the emoji; kind is the saver's kind. */
    private void emojis(LazyGridScope scope, List emojis, String prefix, int kind) {
        scope.items(emojis.size(), (h6.c_2) index -> prefix + emojis.get((Integer) index), null, null,
                (h6.g_2) (itemScope, index, composer, changed) -> {
                    String emoji = (String) emojis.get((Integer) index);
                    EmojiComposer.emojiButton(emoji, new RecentEmojiSaver(emoji, onEmojiSelected, recentState, context, kind),
                            (T.q_2) composer, 0);
                    return T5.A_2.a;
                });
    }
}
