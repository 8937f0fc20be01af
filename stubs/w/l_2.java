/* Stand-in for androidx.compose.foundation.layout.Arrangement under its minified name: a is Start, g(space) spacedBy. */
package w;

public final class l_2 {
    public static final b_2 a = new b_2() {
    };

    /** Top, for a column. */
    public static final b_2 c = a;

    /** spacedBy(space) in dp; the stand-in's rows keep no spacing. */
    public static b_2 g(float space) {
        return a;
    }
}
