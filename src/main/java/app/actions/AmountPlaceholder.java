/* What an empty amount field shows (kind 0, the only one): 0.00 in the form's label colour. */
package app.actions;

public final class AmountPlaceholder implements h6.e_2 {
    public final app.theme.TextColors colors;
    public final int kind;

    public AmountPlaceholder(app.theme.TextColors colors, int kind) {
        this.colors = colors;
        this.kind = kind;
    }

    @Override
    public Object l(Object composer, Object changed) {
        app.components.Components.text((T.q_2) composer, "0.00");
        return T5.A_2.a;
    }
}
