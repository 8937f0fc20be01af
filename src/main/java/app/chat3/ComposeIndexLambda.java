/*
 * Recomposition callback that calls IndexContent again with the captured index and count, passing
 * T.d_2.k0 applied to the saved changed flags with bit 1 set.
 */
package app.chat3;

import app.content.ChatContentKt;

public final class ComposeIndexLambda implements h6.e_2 {
    public final int index;
    public final int count;
    public final int changedFlags;

    public ComposeIndexLambda(int index, int count, int changedFlags) {
        this.index = index;
        this.count = count;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object l(Object composerObject, Object changedObject) {
        T.q_2 composer = (T.q_2) composerObject;
        ((Integer) changedObject).intValue();
        int updatedChanged = T.d_2.k0(this.changedFlags | 1);
        ChatContentKt.IndexContent(this.index, this.count, composer, updatedChanged);
        return kotlin.Unit.INSTANCE;
    }
}
