/*
 * Stand-in for androidx.compose.material3.ColorScheme under its minified name, with the colours read here: c is
 * primaryContainer, d onPrimaryContainer, r surfaceVariant, y errorContainer (a colour is a long with the ARGB value
 * in its high 32 bits).
 */
package P;

public final class Y_2 {
    public final long c;
    public final long d;
    public final long r;
    public final long y;

    public Y_2(long primaryContainer, long onPrimaryContainer, long surfaceVariant, long errorContainer) {
        this.c = primaryContainer;
        this.d = onPrimaryContainer;
        this.r = surfaceVariant;
        this.y = errorContainer;
    }
    /** onSurfaceVariant. */
    public final long s = 0xFF49454F00000000L;
    /** error. */
    public final long w = 0xFFB3261E00000000L;
}
