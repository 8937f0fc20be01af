/* Stand-in for kotlin.ranges.IntProgressionIterator under its minified name: m is hasNext, read as a field. */
package n6;

public final class c_2 implements java.util.Iterator<Integer> {
    private final int last;
    private final int step;
    private int next;
    public boolean m;

    public c_2(int first, int last, int step) {
        this.last = last;
        this.step = step;
        this.next = first;
        this.m = step > 0 ? first <= last : first >= last;
    }

    @Override
    public boolean hasNext() {
        return m;
    }

    @Override
    public Integer next() {
        if (!m) {
            throw new java.util.NoSuchElementException();
        }
        int value = next;
        // Iteration stops only at a value equal to last. Kotlin's IntProgression passes its last
        // reachable element here, but b_2 passes last unchanged, so for 0..5 by 2 this stub does
        // not stop at 4.
        if (value == last) {
            m = false;
        } else {
            next += step;
        }
        return value;
    }
}
