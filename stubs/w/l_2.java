/* Stand-in for androidx.compose.foundation.layout.Arrangement under its minified name: a is Start. */
package w;

public final class l_2 {
    public static final b_2 a = new b_2() {
        @Override
        public String toString() {
            return "Start";
        }
    };
}
