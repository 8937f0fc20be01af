/*
 * Draws values as a row of rounded bars on a canvas, each centred vertically and scaled by its
 * value. Bars run left to right with a fixed gap. A bar keeps the full colour only when
 * highlighting is enabled and its centre lies at or before highlightLimit as a fraction of the
 * width.
 */
package emoji.composer;

import java.util.List;

public final class BarChartDrawer implements h6.c_2 {
    public final long barColor;
    public final boolean highlightEnabled;
    public final float highlightLimit;
    public final List values;

    public BarChartDrawer(List list, boolean z, float f, long j) {
        this.values = list;
        this.highlightEnabled = z;
        this.highlightLimit = f;
        this.barColor = j;
    }

    @Override
    public final Object c(Object obj) {
        o0.d_2 drawScope = (o0.d_2) obj;
        i6.k_2.e(drawScope, "$this$Canvas");
        float spacing = drawScope.y(2.0f);
        float width = l0.f_2.d(drawScope.d());
        // The gaps are shared between the bars: for width 100, five values and a gap of 2, the
        // width before n6.h_2.d is (100 - 8) / 5 = 18.4. With no values the loop below never runs.
        float barWidth = n6.h_2.d((width - (this.values.size() - 1) * spacing) / this.values.size(), 1.0f);
        int i = 0;
        for (Object obj2 : this.values) {
            int i2 = i + 1;
            if (i < 0) {
                U5.o_2.e0();
                throw null;
            }
            float floatValue = ((Number) obj2).floatValue();
            float f = (barWidth + spacing) * i;
            // Height is the canvas height times the value, passed to n6.h_2.d together with
            // barWidth.
            float barHeight = n6.h_2.d(l0.f_2.b(drawScope.d()) * floatValue, barWidth);
            // Example: bar 2 with width 18.4 and gap 2 starts at 40.8, so its centre sits at 50.0,
            // a fraction of 0.5 of a width of 100; with a limit of 0.6 it keeps the full colour.
            long j = this.barColor;
            // Bars past the highlight limit are drawn faded.
            if (!this.highlightEnabled || !((barWidth / 2.0f + f) / l0.f_2.d(drawScope.d()) <= this.highlightLimit)) {
                j = m0.w_2.b(0.3f, j);
            }
            // The vertical offset is half the spare height, which centres the bar.
            long offset = C1.e_2.A(f, (l0.f_2.b(drawScope.d()) - barHeight) / 2.0f);
            long size = P5.j_2.m(barWidth, barHeight);
            // A radius of half the width rounds both ends of the bar.
            float radius = barWidth / 2.0f;
            o0.d_2.k0(drawScope, j, offset, size, k6.a_2.a(radius, radius), null, 240);
            i = i2;
        }
        return T5.A_2.a;
    }
}
