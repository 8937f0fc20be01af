/*
 * Hears the chat input's text field (kind 2, the only one): the new TextFieldValue goes into voiceState, which the
 * field shows; its text goes on to onImeAction, and its selection (start, end) to keyboardActions.
 */
package app.actions;

public final class TextValueChangeHandler implements h6.c_2 {
    /** Hears the field's text. */
    public final h6.c_2 onImeAction;
    /** Hears the field's selection as two Integers, start and end. */
    public final h6.e_2 keyboardActions;
    public final T.Y_2 voiceState;
    public final int kind;

    public TextValueChangeHandler(h6.c_2 onImeAction, h6.e_2 keyboardActions, T.Y_2 voiceState, int kind) {
        this.onImeAction = onImeAction;
        this.keyboardActions = keyboardActions;
        this.voiceState = voiceState;
        this.kind = kind;
    }

    @Override
    public Object c(Object valueArg) {
        I1.n0_2 value = (I1.n0_2) valueArg;
        voiceState.setValue(value);
        onImeAction.c(value.text);
        keyboardActions.l(value.selectionStart, value.selectionEnd);
        return T5.A_2.a;
    }
}
