/* Stand-in for androidx.compose.ui.graphics.AndroidPath: a holds the android.graphics.Path; e is moveTo, d lineTo. */
package m0;

public final class k_2 {
    public final android.graphics.Path a = new android.graphics.Path();

    public void e(float x, float y) {
        a.moveTo(x, y);
    }

    public void d(float x, float y) {
        a.lineTo(x, y);
    }
}
