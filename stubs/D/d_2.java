/* Stand-in for androidx.compose.foundation.shape.RoundedCornerShape under its minified name: the corner size in dp. */
package D;

public final class d_2 {
    public final float size;

    public d_2(float size) {
        this.size = size;
    }
}
