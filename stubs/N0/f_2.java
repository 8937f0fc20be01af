/*
 * Stand-in for androidx.compose.ui.text.AnnotatedString under its minified name: a text; the constructor is the
 * default-arguments one (text, spanStyles, mask), and the stand-in keeps no styles.
 */
package N0;

public final class f_2 {
    public final String text;

    public f_2(String text, Object spanStyles, int mask) {
        this.text = text;
    }
}
