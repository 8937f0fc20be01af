/*
 * Undo action for an overlay. It holds the container and ComposeView that were added, plus window
 * and inset values captured beforehand, and dispose puts them back. Each captured value is
 * nullable, and a null means that piece is left unchanged.
 */
package app.chat.media;

import android.view.ViewGroup;
import android.view.Window;

public final class ChatOverlayDisposable implements T.F_2 {
    public final ViewGroup container;
    public final F0.s0_2 composeView;
    public final Boolean lightStatusBars;
    public final V.a_2 insetsController;
    public final Boolean lightNavigationBars;
    public final Window window;
    public final Integer statusBarColor;
    public final Integer navigationBarColor;

    public ChatOverlayDisposable(ViewGroup container, F0.s0_2 composeView, Boolean lightStatusBars, V.a_2 insetsController, Boolean lightNavigationBars, Window window, Integer statusBarColor, Integer navigationBarColor) {
        this.container = container;
        this.composeView = composeView;
        this.lightStatusBars = lightStatusBars;
        this.insetsController = insetsController;
        this.lightNavigationBars = lightNavigationBars;
        this.window = window;
        this.statusBarColor = statusBarColor;
        this.navigationBarColor = navigationBarColor;
    }

    // Removes the overlay view and restores the window state captured when it was attached.
    @Override
    public final void dispose() {
        // The view is detached from its container before composeView.d() is called and before any
        // window setting is restored.
        this.container.removeView(this.composeView);
        this.composeView.d();
        Boolean previousLightStatusBars = this.lightStatusBars;
        V.a_2 controller = this.insetsController;
        // Both the saved flag and the controller must be present. With a null controller, neither
        // inset setting is restored.
        if (previousLightStatusBars != null && controller != null) {
            controller.I(previousLightStatusBars);
        }
        Boolean previousLightNavigationBars = this.lightNavigationBars;
        if (previousLightNavigationBars != null && controller != null) {
            controller.l.g(previousLightNavigationBars.booleanValue());
        }
        Window window = this.window;
        // Bar colors are restored only when a window was captured, and each color only when it was
        // recorded.
        if (window != null) {
            Integer statusColor = this.statusBarColor;
            if (statusColor != null) {
                window.setStatusBarColor(statusColor.intValue());
            }
            Integer navigationColor = this.navigationBarColor;
            if (navigationColor != null) {
                window.setNavigationBarColor(navigationColor.intValue());
            }
        }
    }
}
