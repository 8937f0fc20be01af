/*
 * Composable entry points for the emoji panel. emojiButton draws a 44-high button whose content
 * shows str. emojiPicker loads the saved recent emojis once per composition, splits them into a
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

public abstract class EmojiComposer {
    /**
     * Built on first use through ChatUtils.lazy from an EmojiListSupplier.
     */
    public static final kotlin.Lazy emojiSet = ChatUtils.lazy(new EmojiListSupplier(11));

    public static final void emojiButton(final String str, final h6.a_2 function0, T.q_2 composer, final int i) {
        int i2;
        composer.b0(-896068737);
        // Each parameter owns a slot of bits in i. When the caller left a slot empty, the
        // parameter is checked against the composer and marked 4 or 2 in the first slot and 32 or
        // 16 in the second, the higher value when a change is reported.
        if ((i & 6) == 0) {
            i2 = (composer.g(str) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.i(function0) ? 32 : 16;
        }
        // Under mask 19 the value 18 means neither parameter changed; if composer.D() also allows
        // it, the body is skipped.
        if ((i2 & 19) == 18 && composer.D()) {
            composer.T();
        } else {
            float f = 0;
            // Only function0's bits, shifted down into the lowest slot, are merged into the flags
            // passed to the button.
            P.V0_2.i(function0, androidx.compose.foundation.layout.d_2.f(f0.n_2.b, 44), false, null, null, null, null, new w.f0_2(f, f, f, f), null, b0.f_2.b(897835298, new EmojiContentLambda(str, 5), composer), composer, (i2 >> 3) & 14 | 0x30c00030, 380);
        }
        T.o0_2 endRestartGroup = composer.u();
        if (endRestartGroup != null) {
            // The restart block keeps str, function0 and the original flags i, so a rerun sees the
            // same input.
            endRestartGroup.d = new EmojiButtonUpdate(str, function0, i, 1);
        }
    }

    public static final void emojiPicker(final float f, final boolean z, final h6.c_2 function1, final h6.a_2 function0, final h6.a_2 function02, T.q_2 composer, final int i) {
        int i2;
        i6.k_2.e(function1, "onEmojiSelected");
        i6.k_2.e(function0, "onSend");
        i6.k_2.e(function02, "onDelete");
        composer.b0(-1842856643);
        if ((i & 6) == 0) {
            i2 = (composer.d(f) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.h(z) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer.i(function1) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composer.i(function0) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i2 |= composer.i(function02) ? 16384 : 8192;
        }
        // Mask 9363 covers the five parameter slots; 9362 means none of them changed.
        if ((i2 & 9363) == 9362 && composer.D()) {
            composer.T();
        } else {
            // context comes from a composition local, so it follows the hosting Android context.
            Context context = (Context) composer.l(AndroidCompositionLocals_androidKt.b);
            composer.Z(-212340228);
            Object nextSlot = composer.O();
            // Preferences are read only while the slot is empty, that is on the first composition;
            // later changes reach the picker through the state object itself.
            if (nextSlot == T.m_2.a) {
                i6.k_2.e(context, "context");
                String string = context.getSharedPreferences("xindatong_composer", 0).getString("recent_emoji", "");
                // A null from getString becomes the empty string, so the state always holds a
                // string.
                if (string == null) {
                    string = "";
                }
                nextSlot = T.d_2.U(string, T.S_2.p);
                composer.j0(nextSlot);
            }
            T.Y_2 mutableState = (T.Y_2) nextSlot;
            composer.q(false);
            String str = (String) mutableState.getValue();
            i6.k_2.e(str, "raw");
            // Recent emojis are stored as one string separated by U+001F.
            Iterable split = q6.n_2.Q(str, new char[]{31}, 0, 6);
            ArrayList arrayList = new ArrayList();
            for (Object obj2 : split) {
                if (((String) obj2).length() > 0) {
                    arrayList.add(obj2);
                }
            }
            // The panel gets both the parsed list and the state, so it can show the list and also
            // update the saved string.
            PanelFrame.invokeBlock(b0.f_2.b(-543461160, new EmojiPanelContent(f, arrayList, context, function1, mutableState, function02, z, function0), composer), composer, 6);
        }
        T.o0_2 endRestartGroup = composer.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new EmojiPickerUpdate(f, z, function1, function0, function02, i);
        }
    }
}
