/* The fixed parts of an amount field: its prefix, the yuan sign. */
package app.actions;

public final class AmountFieldParts {
    public static final b0.a_2 prefix = new b0.a_2((h6.e_2) (composer, changed) -> {
        app.components.Components.text((T.q_2) composer, "¥");
        return T5.A_2.a;
    }, false, 0);

    private AmountFieldParts() {
    }
}
