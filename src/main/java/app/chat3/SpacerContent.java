/*
 * Re-invokes ChatUtils.Spacer with the stored weight and defaults. The changed flags passed on are
 * the stored ones with the lowest bit set, run through T.d_2.k0; the changedObject argument is
 * unboxed but otherwise ignored.
 */
package app.chat3;

import app.components.ChatUtils;

public final class SpacerContent implements h6.e_2 {
    public final float weight;
    public final int changed;
    public final int defaults;

    public SpacerContent(float weight, int changed, int defaults) {
        this.weight = weight;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object l(Object composerObject, Object changedObject) {
        T.q_2 composer = (T.q_2) composerObject;
        ((Integer) changedObject).intValue();
        int updatedChanged = T.d_2.k0(this.changed | 1);
        ChatUtils.Spacer(this.weight, composer, updatedChanged, this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
