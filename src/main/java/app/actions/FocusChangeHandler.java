/* Hears a text field's focus (kind 0, the only one): onFocus runs each time the field takes the focus. */
package app.actions;

public final class FocusChangeHandler implements h6.c_2 {
    public final int kind;
    public final h6.a_2 onFocus;

    public FocusChangeHandler(int kind, h6.a_2 onFocus) {
        this.kind = kind;
        this.onFocus = onFocus;
    }

    @Override
    public Object c(Object state) {
        if (((k0.FocusState) state).isFocused) {
            onFocus.d();
        }
        return T5.A_2.a;
    }
}
