/* The chat input row's "+" (kind 9, the only one): takes the focus from the text field, hides the keyboard, then runs the action. */
package app.actions;

public final class FocusClearingAction implements h6.a_2 {
    public final k0.g_2 focusManager;
    public final F0.Y0_2 controller;
    public final h6.a_2 action;
    public final int kind;

    public FocusClearingAction(k0.g_2 focusManager, F0.Y0_2 controller, h6.a_2 action, int kind) {
        this.focusManager = focusManager;
        this.controller = controller;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public Object d() {
        focusManager.clearFocus(false);
        controller.hide();
        action.d();
        return T5.A_2.a;
    }
}
