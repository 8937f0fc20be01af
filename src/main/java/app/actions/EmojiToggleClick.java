/*
 * The chat input row's emoji toggle (kind 0, the only one): opening the emoji panel takes the focus from the text
 * field and hides the keyboard; closing it asks for the field's focus again through wantsFocus. Then onEmojiToggle
 * opens or closes the panel.
 */
package app.actions;

public final class EmojiToggleClick implements h6.a_2 {
    public final int kind;
    /** Whether the text field should take the focus, as in ModeToggleClick. */
    public final T.Y_2 wantsFocus;
    public final h6.a_2 onEmojiToggle;
    public final k0.g_2 focusManager;
    public final F0.Y0_2 controller;
    /** Whether the emoji panel was open when the toggle was shown: true means the click closes it. */
    public final boolean isPanelOpen;

    public EmojiToggleClick(int kind, T.Y_2 wantsFocus, h6.a_2 onEmojiToggle, k0.g_2 focusManager, F0.Y0_2 controller,
            boolean isPanelOpen) {
        this.kind = kind;
        this.wantsFocus = wantsFocus;
        this.onEmojiToggle = onEmojiToggle;
        this.focusManager = focusManager;
        this.controller = controller;
        this.isPanelOpen = isPanelOpen;
    }

    @Override
    public Object d() {
        if (isPanelOpen) {
            wantsFocus.setValue(Boolean.TRUE);
        } else {
            focusManager.clearFocus(false);
            controller.hide();
            wantsFocus.setValue(Boolean.FALSE);
        }
        onEmojiToggle.d();
        return T5.A_2.a;
    }
}
