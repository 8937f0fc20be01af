/*
 * Stand-in for androidx.compose.foundation.layout.SizeKt under its minified name: d is fillMaxWidth, f height and m
 * size. The plain views are not measured here, so these are kept and ignored.
 */
package androidx.compose.foundation.layout;

public final class d_2 {
    /** fillMaxWidth(fraction). */
    public static f0.q_2 d(f0.q_2 modifier, float fraction) {
        return modifier;
    }

    /** height(dp). */
    public static f0.q_2 f(f0.q_2 modifier, float height) {
        return modifier;
    }

    /** size(width, height) in dp. */
    public static f0.q_2 m(f0.q_2 modifier, float width, float height) {
        return modifier;
    }
}
