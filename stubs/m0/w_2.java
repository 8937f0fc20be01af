/*
 * Stand-in for androidx.compose.ui.graphics.Color: a colour is a long with the ARGB value in its high 32 bits.
 * d is White and the field i Transparent; b copies a colour with another alpha; c compares two; the method i formats
 * one.
 */
package m0;

public final class w_2 {
    public static final long d = 0xFFFFFFFF00000000L;
    public static final long i = 0L;

    public static int argb(long color) {
        return (int) (color >>> 32);
    }

    public static long b(float alpha, long color) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return ((long) ((argb(color) & 0x00FFFFFF) | (a << 24)) << 32);
    }

    public static boolean c(long first, long second) {
        return first == second;
    }

    public static String i(long color) {
        int argb = argb(color);
        return "Color(" + ((argb >> 16) & 0xFF) / 255f + ", " + ((argb >> 8) & 0xFF) / 255f + ", " + (argb & 0xFF) / 255f
                + ", " + ((argb >>> 24) & 0xFF) / 255f + ", sRGB IEC61966-2.1)";
    }
}
