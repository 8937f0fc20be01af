/* Stand-in for androidx.compose.material3.TypographyKt under its minified name: a is LocalTypography. */
package P;

public final class O3_2 {
    public static final T.X0_2 a = new T.X0_2(N3_2::new);
}
