/* Stand-in for kotlin.ranges.IntRange (an IntProgression, b_2) under its minified name: k is its first value, l its last. */
package n6;

public final class d_2 extends b_2 {
    public final int k;
    public final int l;

    public d_2(int first, int last, int step) {
        super(first, last, step);
        this.k = first;
        this.l = last;
    }
}
