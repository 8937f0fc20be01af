/*
 * Stand-in for androidx.compose.ui.platform.CompositionLocalsKt: LocalFocusManager and LocalSoftwareKeyboardController.
 * The stand-in shows no soft keyboard, so the controller keeps only whether the keyboard is wanted; the focus
 * manager clears the focus of the view that has it.
 */
package androidx.compose.ui.platform;

import android.view.View;

public final class CompositionLocalsKt {
    /** The keyboard controller: visible says whether the keyboard was last shown or hidden. */
    public static final class Keyboard implements F0.Y0_2 {
        public boolean visible;

        @Override
        public void show() {
            visible = true;
        }

        @Override
        public void hide() {
            visible = false;
        }
    }

    public static final Keyboard keyboard = new Keyboard();

    private static final k0.g_2 focusManager = force -> {
        View focused = androidx.compose.ui.focus.a_2.focused();
        if (focused != null) {
            focused.clearFocus();
        }
    };

    public static final T.X0_2 LocalSoftwareKeyboardController = new T.X0_2(() -> keyboard);

    public static final T.X0_2 LocalFocusManager = new T.X0_2(() -> focusManager);
}
