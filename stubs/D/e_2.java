/* Stand-in for androidx.compose.foundation.shape.RoundedCornerShapeKt under its minified name: b is RoundedCornerShape(dp). */
package D;

public final class e_2 {
    public static d_2 b(float size) {
        return new d_2(size);
    }

    /** CircleShape. */
    public static final d_2 a = new d_2(50f);
}
