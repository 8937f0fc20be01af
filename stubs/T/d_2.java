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

    /** invalidApplier: a node was emitted into a composition whose applier can't take it. */
    public static void O() {
        throw new IllegalStateException("Invalid applier");
    }

    /** Updater.set: runs block on the current node with value. */
    public static void g0(q_2 composer, h6.e_2 block, Object value) {
        composer.apply(value, block);
    }

    /** updateChangedFlags: the changed bits carried over to a restarted group. */
    public static int k0(int flags) {
        return flags;
    }
    /** rememberCompositionContext: this point of the composition as the parent of another one. */
    public static o_2 b0(q_2 composer) {
        return new o_2(composer.n().values());
    }

    /** rememberUpdatedState: a remembered holder that takes value at each pass (read by a later pass, not watched). */
    public static Y_2 c0(Object value, q_2 composer) {
        Object slot = composer.O();
        if (!(slot instanceof UpdatedState)) {
            slot = new UpdatedState();
            composer.j0(slot);
        }
        ((UpdatedState) slot).value = value;
        return (Y_2) slot;
    }

    private static final class UpdatedState implements Y_2 {
        Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object value) {
            this.value = value;
        }
    }

    /** DisposableEffect(key1, key2, effect): effect's result is disposed as it leaves or a key changes. */
    public static void d(Object key1, Object key2, h6.c_2 effect, q_2 composer) {
        androidx.compose.runtime.EffectsKt.DisposableEffect(java.util.Arrays.asList(key1, key2),
                scope -> (H_2) ((F_2) effect.c(scope))::dispose, composer);
    }
}
