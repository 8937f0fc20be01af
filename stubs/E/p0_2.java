/* Stand-in for androidx.compose.foundation.text.KeyboardOptions under its minified name: the keyboard's type (9 decimal). */
package E;

public final class p0_2 {
    public final int keyboardType;

    public p0_2(int capitalization, int keyboardType, int imeAction, int defaults) {
        this.keyboardType = keyboardType;
    }
}
