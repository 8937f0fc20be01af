/* Stand-in for an R8 outline of Compose code: t ends a replace group, starts the next under key and checks value. */
package A2;

public final class d_2 {
    public static boolean t(T.q_2 composer, boolean isNode, int key, Object value) {
        composer.q(isNode);
        composer.Z(key);
        return composer.g(value);
    }
}
