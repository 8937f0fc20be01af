/* Stand-in for the Compose runtime's state factories (SnapshotStateKt and friends) under their minified name. */
package T;

public final class d_2 {
    /** mutableStateOf(value, policy). */
    public static Y_2 U(Object value, S_2 policy) {
        return new StateValue(value);
    }

    /** mutableIntStateOf(value). */
    public static d0_2 S(int value) {
        return new IntStateValue(value);
    }

    /** updateChangedFlags: the changed bits carried over to a restarted group. */
    public static int k0(int flags) {
        return flags;
    }
}
