/*
 * The chat input row's voice/text toggle: leaving typing for voice hides the keyboard, coming back asks for the
 * text field's focus through wantsFocus; then onModeChange switches the mode.
 */
package app.actions;

public final class ModeToggleClick implements h6.a_2 {
    /** The mode when the toggle was shown: true means the click goes back to typing. */
    public final boolean isVoice;
    public final F0.Y0_2 controller;
    public final h6.a_2 onModeChange;
    /** Whether the text field should take the focus: set TRUE when typing comes back, FALSE when it is left. */
    public final T.Y_2 wantsFocus;

    public ModeToggleClick(boolean isVoice, F0.Y0_2 controller, h6.a_2 onModeChange, T.Y_2 wantsFocus) {
        this.isVoice = isVoice;
        this.controller = controller;
        this.onModeChange = onModeChange;
        this.wantsFocus = wantsFocus;
    }

    @Override
    public Object d() {
        if (isVoice) {
            wantsFocus.setValue(Boolean.TRUE);
        } else {
            controller.hide();
            wantsFocus.setValue(Boolean.FALSE);
        }
        onModeChange.d();
        return T5.A_2.a;
    }
}
