/*
 * Stand-in for a Compose foundation text-field state under its minified name: it holds the field's value, and k
 * (a $default form whose flag and extra are left at their defaults) puts a new value in.
 */
package A;

public final class H_2 {
    public I1.n0_2 value;

    public static void k(H_2 state, I1.n0_2 value, boolean flag, Object extra, int mask) {
        state.value = value;
    }
}
