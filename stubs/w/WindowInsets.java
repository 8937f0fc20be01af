/* Stand-in for androidx.compose.foundation.layout.WindowInsets: d(density) is getBottom, the inset at the bottom in pixels. */
package w;

public interface WindowInsets {
    int d(Z0.Density density);
}
