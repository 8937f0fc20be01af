/* Stand-in for kotlin.Pair under its minified name: k is first, l is second. */
package T5;

import java.util.Objects;

public final class j_2 {
    public final Object k;
    public final Object l;

    public j_2(Object first, Object second) {
        this.k = first;
        this.l = second;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof j_2 && Objects.equals(k, ((j_2) other).k) && Objects.equals(l, ((j_2) other).l);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(k) * 31 + Objects.hashCode(l);
    }

    @Override
    public String toString() {
        return "(" + k + ", " + l + ")";
    }
}
