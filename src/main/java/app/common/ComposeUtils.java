package app.common;

/** Helpers of generated code: a step of the value classes' hashCode over a string field, and a remember step. */
public final class ComposeUtils {
    private ComposeUtils() {
    }

    public static int combineString(String value, int acc, int multiplier) {
        return (acc + value.hashCode()) * multiplier;
    }

    /**
     * Ends the group that is open (a node group when isNode), starts the replace group with key, and tells whether
     * instance differs from what this place held in the last pass.
     */
    public static boolean nextGroupChangedInstance(T.q_2 composer, boolean isNode, int key, Object instance) {
        composer.q(isNode);
        composer.Z(key);
        return composer.i(instance);
    }

    /** As nextGroupChangedInstance, with value compared by equals. */
    public static boolean nextGroupChanged(T.q_2 composer, boolean isNode, int key, Object value) {
        composer.q(isNode);
        composer.Z(key);
        return composer.g(value);
    }
}
