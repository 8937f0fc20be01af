/* Stand-in for androidx.compose.ui.ComposedModifierKt under its minified name: d is materializeModifier. */
package f0;

public final class a_2 {
    /** The stand-in's modifiers are plain elements already, so the modifier is its own materialized form. */
    public static q_2 d(T.q_2 composer, q_2 modifier) {
        return modifier;
    }
}
