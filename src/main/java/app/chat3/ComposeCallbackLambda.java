/*
 * Recomposition callback that calls DialogContent again with the captured dialog state, animation
 * flag and confirm and dismiss callbacks, passing T.d_2.k0 applied to the saved flags with bit 1
 * set as the changed mask.
 */
package app.chat3;

import app.content.ChatContentKt;
import app.conversation.DialogState;

public final class ComposeCallbackLambda implements h6.e_2 {
    public final int variant;
    public final DialogState state;
    public final boolean animated;
    public final h6.a_2 onConfirm;
    public final h6.a_2 onDismiss;
    public final int changedFlags;

    public ComposeCallbackLambda(DialogState state, boolean animated, h6.a_2 onConfirm, h6.a_2 onDismiss, int changedFlags, int variant) {
        this.variant = variant;
        this.state = state;
        this.animated = animated;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object l(Object composerObject, Object changedObject) {
        // The variant chooses between two identical branches, so any value produces the same
        // DialogContent call.
        switch (this.variant) {
            case 0: {
                T.q_2 composer = (T.q_2) composerObject;
                ((Integer) changedObject).intValue();
                int updatedChanged = T.d_2.k0(this.changedFlags | 1);
                ChatContentKt.DialogContent(this.state, this.animated, this.onConfirm, this.onDismiss, composer, updatedChanged);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                T.q_2 composer = (T.q_2) composerObject;
                ((Integer) changedObject).intValue();
                int updatedChanged = T.d_2.k0(this.changedFlags | 1);
                ChatContentKt.DialogContent(this.state, this.animated, this.onConfirm, this.onDismiss, composer, updatedChanged);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
