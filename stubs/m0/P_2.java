/* Stand-in for androidx.compose.ui.graphics.GraphicsLayerScope: B is the size; m sets translationX, a the alpha. */
package m0;

public class P_2 {
    public long B;
    public float translationX;
    public float alpha = 1f;

    public void m(float value) {
        translationX = value;
    }

    public void a(float value) {
        alpha = value;
    }
}
