/*
 * Hears an amount field (kind 0, the only one): what is typed goes on as an amount of yuan, digits with at most one
 * point and two decimals; anything else typed is dropped.
 */
package app.actions;

public final class AmountChangeHandler implements h6.c_2 {
    public final int kind;
    public final h6.c_2 onValueChange;

    public AmountChangeHandler(int kind, h6.c_2 onValueChange) {
        this.kind = kind;
        this.onValueChange = onValueChange;
    }

    @Override
    public Object c(Object typedArg) {
        String typed = (String) typedArg;
        if (typed.matches("\\d*(\\.\\d{0,2})?")) {
            onValueChange.c(typed);
        }
        return T5.A_2.a;
    }
}
