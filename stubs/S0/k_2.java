/* Stand-in for androidx.compose.ui.text.font.FontWeight under its minified name: o is SemiBold, n_3 Medium. */
package S0;

public final class k_2 {
    public static final k_2 o = new k_2(600);
    public static final k_2 n_3 = new k_2(500);

    public final int weight;

    public k_2(int weight) {
        this.weight = weight;
    }
}
