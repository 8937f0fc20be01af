/* Stand-in for kotlin.NoWhenBranchMatchedException under its minified name (the int is R8's merged-class id). */
package E4;

public final class b_2 extends kotlin.NoWhenBranchMatchedException {
    public b_2(int id) {
        super();
    }
}
