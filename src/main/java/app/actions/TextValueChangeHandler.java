/*
 * Hears the chat input's text field (kind 2, the only one): the new TextFieldValue goes into fieldState, which the
 * field shows; its text goes on to onTextChange, and its selection (start, end) to onSelectionChange.
 */
package app.actions;

public final class TextValueChangeHandler implements h6.c_2 {
    /** Hears the field's text. */
    public final h6.c_2 onTextChange;
    /** Hears the field's selection as two Integers, start and end. */
    public final h6.e_2 onSelectionChange;
    public final T.Y_2 fieldState;
    public final int kind;

    public TextValueChangeHandler(h6.c_2 onTextChange, h6.e_2 onSelectionChange, T.Y_2 fieldState, int kind) {
        this.onTextChange = onTextChange;
        this.onSelectionChange = onSelectionChange;
        this.fieldState = fieldState;
        this.kind = kind;
    }

    @Override
    public Object c(Object valueArg) {
        I1.n0_2 value = (I1.n0_2) valueArg;
        fieldState.setValue(value);
        onTextChange.c(value.text);
        onSelectionChange.l(value.selectionStart, value.selectionEnd);
        return T5.A_2.a;
    }
}
