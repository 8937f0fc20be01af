/* Stand-in for androidx.compose.ui.text.TextStyle under its minified name: a style with its font size in sp. */
package N0;

public final class I_2 {
    public final float fontSize;

    public I_2(float fontSize) {
        this.fontSize = fontSize;
    }

    /** copy(color = color, ...): the stand-in's text keeps only the size. */
    public static I_2 a(I_2 style, long color, long fontSize, Object fontWeight, Object fontStyle, Object fontFamily,
            long letterSpacing, Object decoration, int textAlign, long lineHeight, Object shadow, Object extra, int defaults) {
        return new I_2(style.fontSize);
    }
}
