/* Stand-in for androidx.compose.ui.graphics.vector.ImageVector: an icon known by its name; the stand-in draws no paths. */
package androidx.compose.ui.graphics.vector;

public final class ImageVector {
    public final String name;

    public ImageVector(String name) {
        this.name = name;
    }
}
