/* Stand-in for androidx.compose.material3.ColorSchemeKt under its minified name: a is LocalColorScheme (light colours). */
package P;

public final class a0_2 {
    public static final T.X0_2 a = new T.X0_2(() -> new Y_2(0xFFEADDFF00000000L, 0xFF21005D00000000L, 0xFFE7E0EC00000000L,
            0xFFF9DEDC00000000L));
}
