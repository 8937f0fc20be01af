/*
 * Records a chosen emoji as the most recent one, saves the list and then passes the emoji on. d
 * merges key into the raw recent string held in recentEmojis and writes the result to shared
 * preferences under "recent_emoji". It then stores the same string back into the state so the
 * picker recomposes, and finally calls onSelected with the key.
 */
package emoji.composer;

import emoji.picker.EmojiListKt;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class RecentEmojiSaver implements h6.a_2 {
    public final int kind;
    public final String key;
    public final h6.c_2 onSelected;
    public final T.Y_2 recentEmojis;
    public final Context context;

    public RecentEmojiSaver(String key, h6.c_2 onSelected, T.Y_2 recentEmojis, Context context, int kind) {
        this.kind = kind;
        this.key = key;
        this.onSelected = onSelected;
        this.recentEmojis = recentEmojis;
        this.context = context;
    }

    @Override
    public final Object d() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                h6.c_2 onSelected = this.onSelected;
                Context context = this.context;
                String key = this.key;
                T.Y_2 recentEmojis = this.recentEmojis;
                // mergeRecent gets the chosen key and the current separator-joined string; its
                // single result is what both the preferences and the state receive, so the two
                // stay in step.
                String mergeRecent = EmojiListKt.mergeRecent(key, (String) recentEmojis.getValue());
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(mergeRecent, "raw");
                // apply writes in the background, so the state update and the callback below do
                // not wait for the disk.
                context.getSharedPreferences("xindatong_composer", Context.MODE_PRIVATE).edit().putString("recent_emoji", mergeRecent).apply();
                recentEmojis.setValue(mergeRecent);
                // The callback runs last, after the state already holds the merged list.
                onSelected.c(key);
                break;
            }
            default: {
                h6.c_2 onSelected = this.onSelected;
                Context context = this.context;
                String key = this.key;
                T.Y_2 recentEmojis = this.recentEmojis;
                String mergeRecent = EmojiListKt.mergeRecent(key, (String) recentEmojis.getValue());
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(mergeRecent, "raw");
                context.getSharedPreferences("xindatong_composer", Context.MODE_PRIVATE).edit().putString("recent_emoji", mergeRecent).apply();
                recentEmojis.setValue(mergeRecent);
                onSelected.c(key);
                break;
            }
        }
        return unit;
    }
}
