/* Stand-in for kotlin.ranges.IntProgression (an IntRange) under its minified name: l is its first value. */
package n6;

public final class d_2 {
    public final int l;

    public d_2(int first, int last, int step) {
        this.l = first;
    }
}
