/*
 * Draws values as a row of rounded bars on a canvas, each centred vertically and scaled by its
 * value. Bars run left to right with a fixed gap. A bar keeps the full colour only when
 * highlighting is enabled and its centre lies at or before highlightLimit as a fraction of the
 * width.
 */
package emoji.composer;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class BarChartDrawer implements h6.c_2 {
    public final long barColor;
    public final boolean highlightEnabled;
    public final float highlightLimit;
    public final List values;

    public BarChartDrawer(List values, boolean highlightEnabled, float highlightLimit, long barColor) {
        this.values = values;
        this.highlightEnabled = highlightEnabled;
        this.highlightLimit = highlightLimit;
        this.barColor = barColor;
    }

    @Override
    public final Object c(Object drawScopeObj) {
        o0.d_2 drawScope = (o0.d_2) drawScopeObj;
        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
        float spacing = drawScope.y(2.0f);
        float width = l0.f_2.d(drawScope.d());
        // The gaps are shared between the bars: for width 100, five values and a gap of 2, the
        // width before coerceAtLeast is (100 - 8) / 5 = 18.4. With no values the loop below never runs.
        float barWidth = RangesKt.coerceAtLeast((width - (this.values.size() - 1) * spacing) / this.values.size(), 1.0f);
        int index = 0;
        for (Object value : this.values) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            float floatValue = ((Number) value).floatValue();
            float left = (barWidth + spacing) * index;
            // Height is the canvas height times the value, passed to coerceAtLeast together with
            // barWidth.
            float barHeight = RangesKt.coerceAtLeast(l0.f_2.b(drawScope.d()) * floatValue, barWidth);
            // Example: bar 2 with width 18.4 and gap 2 starts at 40.8, so its centre sits at 50.0,
            // a fraction of 0.5 of a width of 100; with a limit of 0.6 it keeps the full colour.
            long color = this.barColor;
            // Bars past the highlight limit are drawn faded.
            if (!this.highlightEnabled || !((barWidth / 2.0f + left) / l0.f_2.d(drawScope.d()) <= this.highlightLimit)) {
                color = m0.w_2.b(0.3f, color);
            }
            // The vertical offset is half the spare height, which centres the bar.
            long offset = C1.e_2.A(left, (l0.f_2.b(drawScope.d()) - barHeight) / 2.0f);
            long size = P5.j_2.m(barWidth, barHeight);
            // A radius of half the width rounds both ends of the bar.
            float radius = barWidth / 2.0f;
            o0.d_2.k0(drawScope, color, offset, size, k6.a_2.a(radius, radius), null, 240);
            index = nextIndex;
        }
        return kotlin.Unit.INSTANCE;
    }
}
