/* Stand-in for androidx.compose.foundation.shape.RoundedCornerShape under its minified name: the corner radius in dp. */
package D;

public final class d_2 {
    public final float radius;

    public d_2(float radius) {
        this.radius = radius;
    }
}
