/* Stand-in for androidx.compose.ui.ComposedModifierKt under its minified name: d is materializeModifier. */
package f0;

public final class a_2 {
    /** materializeModifier: the stand-in's modifiers need no composition, so the modifier is used as it is. */
    public static q_2 d(T.q_2 composer, q_2 modifier) {
        return modifier;
    }
}
