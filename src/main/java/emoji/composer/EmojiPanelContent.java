/*
 * Draws the emoji panel body: a box of full width and sizeDp height holding a grid of emojis, with
 * a row of a delete and a send button aligned over it. The grid's item builder is an
 * EmojiSelectionAction remembered in the composition and rebuilt only when recentEmojis, context
 * or onEmojiSelected change. Each layout node is emitted in a fixed order: start the node, create
 * or reuse it, then set the measure policy, the locals, the compound key and the modifier. The box
 * and the row are closed in reverse order at the very end.
 */
package emoji.composer;

import app.actions.EmojiSelectionAction;
import app.actions.HighlightedLambda;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class EmojiPanelContent implements h6.e_2 {
    public final float sizeDp;
    public final List recentEmojis;
    public final Context context;
    public final h6.c_2 onEmojiSelected;
    public final T.Y_2 recentState;
    public final h6.a_2 onDelete;
    public final boolean highlighted;
    public final h6.a_2 onSend;

    public EmojiPanelContent(float sizeDp, ArrayList recentEmojis, Context context, h6.c_2 onEmojiSelected,
            T.Y_2 recentState, h6.a_2 onDelete, boolean highlighted, h6.a_2 onSend) {
        this.sizeDp = sizeDp;
        this.recentEmojis = recentEmojis;
        this.context = context;
        this.onEmojiSelected = onEmojiSelected;
        this.recentState = recentState;
        this.onDelete = onDelete;
        this.highlighted = highlighted;
        this.onSend = onSend;
    }

    @Override
    public final Object l(Object composerObj, Object changedObj) {
        T.q_2 composer = (T.q_2) composerObj;
        // When the low two bits of the flags equal 2 and composer.D() allows it, composer.T()
        // skips the whole body and nothing below runs.
        if ((((Number) changedObj).intValue() & 3) == 2 && composer.D()) {
            composer.T();
        } else {
            f0.n_2 modifierCompanion = f0.n_2.b;
            f0.q_2 fillMaxWidth = androidx.compose.foundation.layout.d_2.d(modifierCompanion, 1.0f);
            float sizeDp = this.sizeDp;
            f0.q_2 height = androidx.compose.foundation.layout.d_2.f(fillMaxWidth, sizeDp);
            C0.I_2 rememberBoxMeasurePolicy = w.q_2.e(f0.b_2.k, false);
            // The compound key read before the node starts is compared further down to decide
            // whether the node's key must be recorded again.
            int boxHash = composer.P;
            T.j0_2 boxLocals = composer.n();
            f0.q_2 boxMaterialized = f0.a_2.d(composer, height);
            E0.k_2.a.getClass();
            E0.i_2 nodeFactory = E0.j_2.b;
            // If the composer's applier is not a T.e_2, T.d_2.O() is called and the throw null
            // that follows ensures nothing is emitted.
            boolean hasApplier = composer.a instanceof T.e_2;
            if (!hasApplier) {
                T.d_2.O();
                throw null;
            }
            composer.d0();
            // composer.O is true while inserting, so the node is created from nodeFactory; on
            // recomposition m0 reuses the existing node.
            if (composer.O) {
                composer.m(nodeFactory);
            } else {
                composer.m0();
            }
            E0.h_2 setPolicy = E0.j_2.f;
            T.d_2.g0(composer, setPolicy, rememberBoxMeasurePolicy);
            E0.h_2 setLocals = E0.j_2.e;
            T.d_2.g0(composer, setLocals, boxLocals);
            E0.h_2 setHash = E0.j_2.g;
            // The key setter runs only when inserting or when the stored value differs from boxHash, so
            // an unchanged node skips it.
            if (composer.O || !Intrinsics.areEqual(composer.O(), boxHash)) {
                n.i_2.o(boxHash, composer, boxHash, setHash);
            }
            E0.h_2 setModifier = E0.j_2.d;
            T.d_2.g0(composer, setModifier, boxMaterialized);
            androidx.compose.foundation.layout.b_2 columnScope = androidx.compose.foundation.layout.b_2.a;
            y.a_2 gridCells = new y.a_2();
            // The grid gets the same full width and sizeDp height as the surrounding box.
            f0.q_2 gridModifier = androidx.compose.foundation.layout.d_2.f(androidx.compose.foundation.layout.d_2.d(modifierCompanion, 1.0f), sizeDp);
            float spacing = 8;
            // Padding is 8 on three sides and 64 on the last, in w.f0_2's argument order.
            w.f0_2 paddingValues = new w.f0_2(spacing, spacing, spacing, 64);
            composer.Z(2045458200);
            // recentState is not part of this check, so a new state object alone does not rebuild
            // the action.
            boolean changed = composer.i(this.recentEmojis) | composer.i(this.context) | composer.g(this.onEmojiSelected);
            Object nextSlot = composer.O();
            // T.m_2.a marks an empty slot, so the action is also built on the first composition.
            if (changed || nextSlot == T.m_2.a) {
                nextSlot = new EmojiSelectionAction((ArrayList) this.recentEmojis, this.context, this.onEmojiSelected, this.recentState);
                composer.j0(nextSlot);
            }
            // Closes the remember group opened with Z; these two calls must stay paired.
            composer.q(false);
            o5.e_2.b(gridCells, gridModifier, null, paddingValues, false, null, null, null, false, (h6.c_2) nextSlot, composer, 0);
            // The button row is aligned inside the box with f0.b_2.s and padded by 10.
            f0.q_2 align = androidx.compose.foundation.layout.a_2.l(columnScope.a(modifierCompanion, f0.b_2.s), 10);
            w.k0_2 rowMeasurePolicy = w.j0_2.b(w.l_2.g(spacing), f0.b_2.t, composer, 6);
            int rowHash = composer.P;
            T.j0_2 rowLocals = composer.n();
            f0.q_2 rowMaterialized = f0.a_2.d(composer, align);
            // The row node repeats the box's applier check and node sequence, with the row measure
            // policy and its own key rowHash.
            if (!hasApplier) {
                T.d_2.O();
                throw null;
            }
            composer.d0();
            if (composer.O) {
                composer.m(nodeFactory);
            } else {
                composer.m0();
            }
            T.d_2.g0(composer, setPolicy, rowMeasurePolicy);
            T.d_2.g0(composer, setLocals, rowLocals);
            if (composer.O || !Intrinsics.areEqual(composer.O(), rowHash)) {
                n.i_2.o(rowHash, composer, rowHash, setHash);
            }
            T.d_2.g0(composer, setModifier, rowMaterialized);
            // The delete button is 56 by 40, drawn on the theme's neutral colour with an 8 shape from
            // D.e_2.b and zero content padding.
            P.V0_2.i(this.onDelete, androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.m(modifierCompanion, 56, 40), app.theme.ButtonColors.current(composer).neutral, D.e_2.b(spacing)), false, null, null, null, null, new w.f0_2(0, 0, 0, 0), null, ComposableSingletonsKt.deleteButtonContent, composer, 817889280, 380);
            f0.q_2 size = androidx.compose.foundation.layout.d_2.m(modifierCompanion, 64, 40);
            // highlighted picks the send button's background colour, and is also passed as its
            // third argument and to HighlightedLambda.
            boolean highlighted = this.highlighted;
            long sendColor;
            if (highlighted) {
                // Each branch opens its own group with a distinct key, so the composer can tell
                // the branches apart when highlighted flips.
                composer.Z(-1083282897);
                sendColor = app.theme.ButtonColors.current(composer).accent;
            } else {
                composer.Z(-1083281968);
                sendColor = app.theme.ButtonColors.current(composer).neutral;
            }
            composer.q(false);
            P.V0_2.i(this.onSend, androidx.compose.foundation.a_2.b(size, sendColor, D.e_2.b(spacing)), highlighted, null, null, null, null, new w.f0_2(0, 0, 0, 0), null, b0.f_2.b(-405629318, new HighlightedLambda(6, highlighted), composer), composer, 817889280, 376);
            // The first q(true) ends the row node and the second ends the box node, matching the
            // two d0 calls in reverse order.
            composer.q(true);
            composer.q(true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
