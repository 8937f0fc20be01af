/*
 * Stand-in for androidx.compose.foundation.CanvasKt: Canvas(modifier, onDraw) emits a node shown as a view that runs
 * onDraw on a DrawScope over the view's android.graphics.Canvas at its size.
 */
package androidx.compose.foundation;

public final class CanvasKt {
    public static void Canvas(f0.q_2 modifier, h6.c_2 onDraw, T.q_2 composer, int changed) {
        E0.LayoutNode.emit(composer, modifier, new C0.I_2(C0.I_2.BOX), null).draw = onDraw;
    }
}
