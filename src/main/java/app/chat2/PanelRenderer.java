/*
 * Compose restart lambda that draws the panel again by calling MediaReleaser.Placeholder with the
 * text, modifier, floats and colour captured from the earlier call.
 */
package app.chat2;

import T.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PanelRenderer implements Function2 {
    public final String $previous;
    public final f0.q_2 $modifier;
    public final float $reset;
    public final long $color;
    public final float $height;
    public final int $$changed;
    public final int $$dirty;

    public PanelRenderer(String str, f0.q_2 modifier, float f2, long j2, float f3, int i2, int i3) {
        this.$previous = str;
        this.$modifier = modifier;
        this.$reset = f2;
        this.$color = j2;
        this.$height = f3;
        this.$$changed = i2;
        this.$$dirty = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is forced on in $$changed before it goes through T.d_2.k0, while $$dirty is passed
        // on unchanged.
        int updateChangedFlags = T.d_2.k0(this.$$changed | 1);
        MediaReleaser.Placeholder(this.$previous, this.$modifier, this.$reset, this.$color, this.$height, composer, updateChangedFlags, this.$$dirty);
        return Unit.INSTANCE;
    }
}
