/* Stand-in for androidx.compose.foundation.layout.PaddingKt under its minified name: l is padding(all), kept and ignored. */
package androidx.compose.foundation.layout;

public final class a_2 {
    /** padding(all) in dp. */
    public static f0.q_2 l(f0.q_2 modifier, float all) {
        return modifier;
    }
}
