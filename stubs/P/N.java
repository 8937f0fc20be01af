/* Stand-in for material3's CardColors: the card's container colour. */
package P;

public final class N {
    public final long containerColor;

    public N(long containerColor) {
        this.containerColor = containerColor;
    }
}
