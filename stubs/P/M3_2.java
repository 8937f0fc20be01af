/*
 * Stand-in for material3's TopAppBarDefaults under its minified name: a (the field) is the bar's height in dp, a (the
 * function) topAppBarColors(containerColor).
 */
package P;

public final class M3_2 {
    public static final float a = 64.0F;

    public static L3_2 a(long containerColor, T.q_2 composer) {
        return new L3_2(containerColor);
    }
}
