/* Stand-in for an R8-outlined flag setter: j sets the flag that a state holder keeps. */
package l3;

public final class a_2 {
    private a_2() {
    }

    public static void j(T.Y_2 state, boolean value) {
        state.setValue(value);
    }
}
