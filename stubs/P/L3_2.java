/* Stand-in for material3's TopAppBarColors under its minified name: the bar's container colour. */
package P;

public final class L3_2 {
    public final long containerColor;

    public L3_2(long containerColor) {
        this.containerColor = containerColor;
    }
}
