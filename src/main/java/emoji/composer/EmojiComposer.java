/*
 * Composable entry points for the emoji panel. emojiButton draws a 44-high button whose content
 * shows text. emojiPicker loads the saved recent emojis once per composition, splits them into a
 * list and hands everything to EmojiPanelContent inside PanelFrame. Both register a restart block
 * at the end so the composer can rerun them with the same arguments.
 */
package emoji.composer;

import app.actions.EmojiButtonUpdate;
import app.actions.EmojiContentLambda;
import app.chat2.ChatUtils;
import app.providers.EmojiListSupplier;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public abstract class EmojiComposer {
    /**
     * Built on first use through ChatUtils.lazy from an EmojiListSupplier.
     */
    public static final kotlin.Lazy emojiSet = ChatUtils.lazy(new EmojiListSupplier(11));

    public static final void emojiButton(final String text, final h6.a_2 onClick, T.q_2 composer, final int changed) {
        int flags;
        composer.b0(-896068737);
        // Each parameter owns a slot of bits in changed. When the caller left a slot empty, the
        // parameter is checked against the composer and marked 4 or 2 in the first slot and 32 or
        // 16 in the second, the higher value when a change is reported.
        if ((changed & 6) == 0) {
            flags = (composer.g(text) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 48) == 0) {
            flags |= composer.i(onClick) ? 32 : 16;
        }
        // Under mask 19 the value 18 means neither parameter changed; if composer.D() also allows
        // it, the body is skipped.
        if ((flags & 19) == 18 && composer.D()) {
            composer.T();
        } else {
            float padding = 0;
            // Only onClick's bits, shifted down into the lowest slot, are merged into the flags
            // passed to the button.
            P.V0_2.i(onClick, androidx.compose.foundation.layout.d_2.f(f0.n_2.b, 44), false, null, null, null, null, new w.f0_2(padding, padding, padding, padding), null, b0.f_2.b(897835298, new EmojiContentLambda(text, 5), composer), composer, (flags >> 3) & 14 | 0x30c00030, 380);
        }
        T.o0_2 endRestartGroup = composer.u();
        if (endRestartGroup != null) {
            // The restart block keeps text, onClick and the original flags, so a rerun sees the
            // same input.
            endRestartGroup.d = new EmojiButtonUpdate(text, onClick, changed, 1);
        }
    }

    public static final void emojiPicker(final float height, final boolean sendEnabled, final h6.c_2 onEmojiSelected, final h6.a_2 onSend, final h6.a_2 onDelete, T.q_2 composer, final int changed) {
        int flags;
        Intrinsics.checkNotNullParameter(onEmojiSelected, "onEmojiSelected");
        Intrinsics.checkNotNullParameter(onSend, "onSend");
        Intrinsics.checkNotNullParameter(onDelete, "onDelete");
        composer.b0(-1842856643);
        if ((changed & 6) == 0) {
            flags = (composer.d(height) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 48) == 0) {
            flags |= composer.h(sendEnabled) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            flags |= composer.i(onEmojiSelected) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            flags |= composer.i(onSend) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            flags |= composer.i(onDelete) ? 16384 : 8192;
        }
        // Mask 9363 covers the five parameter slots; 9362 means none of them changed.
        if ((flags & 9363) == 9362 && composer.D()) {
            composer.T();
        } else {
            // context comes from a composition local, so it follows the hosting Android context.
            Context context = (Context) composer.l(AndroidCompositionLocals_androidKt.b);
            composer.Z(-212340228);
            Object nextSlot = composer.O();
            // Preferences are read only while the slot is empty, that is on the first composition;
            // later changes reach the picker through the state object itself.
            if (nextSlot == T.m_2.a) {
                Intrinsics.checkNotNullParameter(context, "context");
                String string = context.getSharedPreferences("xindatong_composer", Context.MODE_PRIVATE).getString("recent_emoji", "");
                // A null from getString becomes the empty string, so the state always holds a
                // string.
                if (string == null) {
                    string = "";
                }
                nextSlot = T.d_2.U(string, T.S_2.p);
                composer.j0(nextSlot);
            }
            T.Y_2 recentState = (T.Y_2) nextSlot;
            composer.q(false);
            String raw = (String) recentState.getValue();
            Intrinsics.checkNotNullParameter(raw, "raw");
            // Recent emojis are stored as one string separated by U+001F.
            Iterable split = q6.n_2.Q(raw, new char[]{31}, 0, 6);
            ArrayList recentEmojis = new ArrayList();
            for (Object item : split) {
                if (((String) item).length() > 0) {
                    recentEmojis.add(item);
                }
            }
            // The panel gets both the parsed list and the state, so it can show the list and also
            // update the saved string.
            PanelFrame.invokeBlock(b0.f_2.b(-543461160, new EmojiPanelContent(height, recentEmojis, context, onEmojiSelected, recentState, onDelete, sendEnabled, onSend), composer), composer, 6);
        }
        T.o0_2 endRestartGroup = composer.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new EmojiPickerUpdate(height, sendEnabled, onEmojiSelected, onSend, onDelete, changed);
        }
    }
}
