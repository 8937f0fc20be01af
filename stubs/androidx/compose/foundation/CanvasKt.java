/*
 * Stand-in for androidx.compose.foundation.CanvasKt: Canvas(modifier, onDraw) emits a node whose view runs onDraw
 * on its android.graphics.Canvas (through the DrawScope stand-in) and shows its content description where a
 * semantics block gave one.
 */
package androidx.compose.foundation;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class CanvasKt {
    private CanvasKt() {
    }

    public static void Canvas(f0.q_2 modifier, h6.c_2 onDraw, T.q_2 composer, int changed) {
        f0.q_2 draw = new f0.q_2() {
            @Override
            public void applyTo(View view) {
                float density = view.getResources().getDisplayMetrics().density;
                view.setBackground(new Drawable() {
                    @Override
                    public void draw(android.graphics.Canvas canvas) {
                        onDraw.c(new o0.d_2(canvas, l0.f_2.pack(getBounds().width(), getBounds().height()), density));
                    }

                    @Override
                    public void setAlpha(int alpha) {
                    }

                    @Override
                    public void setColorFilter(ColorFilter colorFilter) {
                    }

                    @Override
                    public int getOpacity() {
                        return PixelFormat.TRANSLUCENT;
                    }
                });
            }
        };
        E0.LayoutNode.emit(composer, (modifier != null ? modifier : f0.n_2.b).then(draw), new C0.I_2(C0.I_2.BOX), null).text = "";
    }
}
