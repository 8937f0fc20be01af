/*
 * Compose restart lambda that draws the panel again by calling MediaReleaser.Placeholder with the
 * text, modifier, floats and colour captured from the earlier call.
 */
package app.chat2;

import T.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PanelRenderer implements Function2 {
    public final String text;
    public final f0.q_2 modifier;
    public final float size;
    public final long color;
    public final float strokeWidth;
    public final int changed;
    public final int defaults;

    public PanelRenderer(String text, f0.q_2 modifier, float size, long color, float strokeWidth, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.size = size;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is forced on in changed before it goes through T.d_2.k0, while defaults is passed
        // on unchanged.
        int updateChangedFlags = T.d_2.k0(this.changed | 1);
        MediaReleaser.Placeholder(this.text, this.modifier, this.size, this.color, this.strokeWidth, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
