/*
 * Lambda with two roles chosen by kind. Id 0 draws a pause icon, adding a progress ring
 * when a progress value is present. Other ids adjust a graphics layer from a fraction supplier.
 * progressOrFraction holds a Float for id 0 and an h6.a_2 supplier otherwise, so the
 * constructor's first argument must match the id.
 */
package app.chat.media;

import kotlin.jvm.internal.Intrinsics;

public final class UploadIndicatorDrawer implements h6.c_2 {
    public final int kind;
    public final Object progressOrFraction;
    public final float sweep;

    public UploadIndicatorDrawer(Object value, float sweep, int kind) {
        this.kind = kind;
        this.progressOrFraction = value;
        this.sweep = sweep;
    }

    @Override
    public final Object c(Object obj) {
        switch (this.kind) {
            case 0: {
                // Optional progress ring plus two pause bars.
                o0.d_2 drawScope = (o0.d_2) obj;
                Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
                float strokeWidth = drawScope.y(3);
                // A null progress skips both arcs and leaves only the pause bars.
                if (this.progressOrFraction != null) {
                    float halfStroke = strokeWidth / 2;
                    long arcSize = P5.j_2.m(l0.f_2.d(drawScope.d()) - strokeWidth, l0.f_2.b(drawScope.d()) - strokeWidth);
                    long topLeft = C1.e_2.A(halfStroke, halfStroke);
                    long color = m0.w_2.d;
                    o0.d_2.d0(drawScope, m0.w_2.b(0.3f, color), 0.0f, 360.0f, topLeft, arcSize, 0.0f, new o0.h_2(strokeWidth, 0.0f, 0, 0, 30), 832);
                    o0.d_2.d0(drawScope, color, -90.0f, kotlin.ranges.RangesKt.coerceAtLeast(this.sweep, 0.02f) * 360.0f, topLeft, arcSize, 0.0f, new o0.h_2(strokeWidth, 0.0f, 1, 0, 26), 832);
                }
                // Each bar is 9% of the width by 30% of the height and starts 35% down, which
                // centres it vertically. With a 100 px width, the bars span x 37 to 46 and 54 to
                // 63.
                long barSize = P5.j_2.m(l0.f_2.d(drawScope.d()) * 0.09f, l0.f_2.b(drawScope.d()) * 0.3f);
                float barTop = l0.f_2.b(drawScope.d()) * 0.35f;
                long barColor = m0.w_2.d;
                long leftBarOffset = C1.e_2.A(l0.f_2.d(drawScope.d()) * 0.37f, barTop);
                // The corner radius is half the bar width, so the ends are fully rounded.
                float leftRadius = l0.f_2.d(barSize) / 2.0f;
                o0.d_2.k0(drawScope, barColor, leftBarOffset, barSize, k6.a_2.a(leftRadius, leftRadius), null, 240);
                long rightBarOffset = C1.e_2.A(l0.f_2.d(drawScope.d()) * 0.54f, barTop);
                float rightRadius = l0.f_2.d(barSize) / 2.0f;
                o0.d_2.k0(drawScope, barColor, rightBarOffset, barSize, k6.a_2.a(rightRadius, rightRadius), null, 240);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Slides and fades the layer in as the fraction approaches 1.
                m0.P_2 graphicsLayerScope = (m0.P_2) obj;
                Intrinsics.checkNotNullParameter(graphicsLayerScope, "$this$graphicsLayer");
                float fraction = ((Number) ((h6.a_2) this.progressOrFraction).d()).floatValue();
                float sweep = this.sweep;
                // A zero sweep, or a fraction of 1 or more, sets m to 0 and a to 1. The negated
                // test also sends NaN this way.
                if (sweep == 0.0f || !(fraction < 1.0f)) {
                    graphicsLayerScope.m(0.0f);
                    graphicsLayerScope.a(1.0f);
                } else {
                    // m gets width times (1 - fraction) times sweep times 0.25, and a rises from
                    // 0.35 toward 1. Width 200, fraction 0.5 and sweep 1 give 25 and 0.675.
                    graphicsLayerScope.m(l0.f_2.d(graphicsLayerScope.B) * ((1.0f - fraction) * sweep) * 0.25f);
                    graphicsLayerScope.a((fraction * 0.65f) + 0.35f);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
