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

    /** invalidApplier: a node was to be made under an applier that isn't the stand-in's. */
    public static void O() {
        throw new IllegalStateException("Invalid applier");
    }

    /** Updater.set: calls the setter block on the current node with value. */
    public static void g0(q_2 composer, h6.e_2 block, Object value) {
        composer.apply(value, block);
    }

    /** updateChangedFlags: the changed bits carried over to a restarted group. */
    public static int k0(int flags) {
        return flags;
    }
}
