/* Stand-in for androidx.compose.ui.Alignment.Companion under its minified name: v is Bottom. */
package f0;

public final class b_2 {
    public static final h_2 v = new h_2() {
        @Override
        public String toString() {
            return "Bottom";
        }
    };
}
