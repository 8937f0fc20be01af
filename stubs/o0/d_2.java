/*
 * Stand-in for androidx.compose.ui.graphics.drawscope.DrawScope: draws on an android.graphics.Canvas of a given
 * size. y turns dp into pixels, d is the size; k0 draws a round rectangle, d0 an arc, u0 a path.
 */
package o0;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class d_2 {
    public final Canvas canvas;
    public final long size;
    public final float density;

    public d_2(Canvas canvas, long size, float density) {
        this.canvas = canvas;
        this.size = size;
        this.density = density;
    }

    public final float y(float dp) {
        return dp * density;
    }

    public final long d() {
        return size;
    }

    private static Paint paint(long color, float alpha, h_2 style) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(m0.w_2.argb(color));
        paint.setAlpha(Math.round(paint.getAlpha() * alpha));
        if (style != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(style.width);
            paint.setStrokeMiter(style.miter);
            paint.setStrokeCap(style.cap == 1 ? Paint.Cap.ROUND : style.cap == 2 ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
        }
        return paint;
    }

    private static RectF rect(long topLeft, long size) {
        float left = l0.f_2.d(topLeft);
        float top = l0.f_2.b(topLeft);
        return new RectF(left, top, left + l0.f_2.d(size), top + l0.f_2.b(size));
    }

    /** drawRoundRect(color, topLeft, size, cornerRadius, style); mask bits mark the defaulted arguments. */
    public static void k0(d_2 scope, long color, long topLeft, long size, long cornerRadius, h_2 style, int mask) {
        scope.canvas.drawRoundRect(rect(topLeft, size), l0.f_2.d(cornerRadius), l0.f_2.b(cornerRadius),
                paint(color, 1f, style));
    }

    /** drawArc(color, startAngle, sweepAngle, useCenter = false, topLeft, size, alpha, style). */
    public static void d0(d_2 scope, long color, float startAngle, float sweepAngle, long topLeft, long size, float alpha,
            h_2 style, int mask) {
        scope.canvas.drawArc(rect(topLeft, size), startAngle, sweepAngle, false,
                paint(color, (mask & 64) != 0 ? 1f : alpha, style));
    }

    /** drawPath(path, color, alpha, style). */
    public static void u0(d_2 scope, m0.k_2 path, long color, float alpha, h_2 style, int mask) {
        scope.canvas.drawPath(path.a, paint(color, (mask & 4) != 0 ? 1f : alpha, style));
    }
}
