/*
 * Canvas draw block for a circular progress indicator, with kind choosing the variant. Id 0
 * adds a play triangle and draws the foreground arc only for a positive sweep, while other ids
 * always draw it. sweep is a fraction of a full turn, so 0.25 covers 90 degrees.
 */
package app.chat.media;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressRingDrawer implements h6.c_2 {
    public final int kind;
    public final float sweep;

    public ProgressRingDrawer(float sweep, int kind) {
        this.kind = kind;
        this.sweep = sweep;
    }

    @Override
    public final Object c(Object obj) {
        switch (this.kind) {
            case 0: {
                // Progress ring with a play triangle in the middle.
                o0.d_2 drawScope = (o0.d_2) obj;
                Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
                // The stroke width comes from drawScope.y(3). The arc box shrinks by one stroke
                // and is offset by half of it, so a 48 px canvas with a 6 px stroke gives a 42 px
                // box at (3, 3).
                float strokeWidth = drawScope.y(3);
                float halfStroke = strokeWidth / 2;
                long arcSize = P5.j_2.m(l0.f_2.d(drawScope.d()) - strokeWidth, l0.f_2.b(drawScope.d()) - strokeWidth);
                long topLeft = C1.e_2.A(halfStroke, halfStroke);
                long color = m0.w_2.d;
                // A full-circle track is drawn first, in a color derived from the same base with
                // 0.3, underneath the progress arc.
                o0.d_2.d0(drawScope, m0.w_2.b(0.3f, color), 0.0f, 360.0f, topLeft, arcSize, 0.0f, new o0.h_2(strokeWidth, 0.0f, 0, 0, 30), 832);
                float sweep = this.sweep;
                if (sweep > 0.0f) {
                    // The arc starts at -90 degrees, the top, and covers sweep times 360 degrees.
                    o0.d_2.d0(drawScope, color, -90.0f, sweep * 360.0f, topLeft, arcSize, 0.0f, new o0.h_2(strokeWidth, 0.0f, 1, 0, 26), 832);
                }
                m0.k_2 path = m0.N.h();
                // The triangle points are fractions of width and height, (0.42, 0.33), (0.68, 0.5)
                // and (0.42, 0.67). This gives a right-pointing shape centred vertically.
                path.e(l0.f_2.d(drawScope.d()) * 0.42f, l0.f_2.b(drawScope.d()) * 0.33f);
                path.d(l0.f_2.d(drawScope.d()) * 0.68f, l0.f_2.b(drawScope.d()) * 0.5f);
                path.d(l0.f_2.d(drawScope.d()) * 0.42f, l0.f_2.b(drawScope.d()) * 0.67f);
                path.a.close();
                o0.d_2.u0(drawScope, path, color, 0.0f, null, 60);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Progress ring only, with a minimum visible sweep.
                o0.d_2 drawScope = (o0.d_2) obj;
                Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
                float strokeWidth = drawScope.y(3);
                float halfStroke = strokeWidth / 2;
                long arcSize = P5.j_2.m(l0.f_2.d(drawScope.d()) - strokeWidth, l0.f_2.b(drawScope.d()) - strokeWidth);
                long topLeft = C1.e_2.A(halfStroke, halfStroke);
                long color = m0.w_2.d;
                o0.d_2.d0(drawScope, m0.w_2.b(0.3f, color), 0.0f, 360.0f, topLeft, arcSize, 0.0f, new o0.h_2(strokeWidth, 0.0f, 0, 0, 30), 832);
                // Unlike id 0, this branch always draws the arc, passing the sweep through
                // RangesKt.coerceAtLeast with 0.02 before scaling by 360.
                o0.d_2.d0(drawScope, color, -90.0f, kotlin.ranges.RangesKt.coerceAtLeast(this.sweep, 0.02f) * 360.0f, topLeft, arcSize, 0.0f, new o0.h_2(strokeWidth, 0.0f, 1, 0, 26), 832);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
