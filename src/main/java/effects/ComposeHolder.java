package effects;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.Window;

import app.chat.media.ChatOverlayDisposable;

/**
 * The effect that shows an overlay (kind 6): the ComposeView is added over the container, and the bars go dark
 * under it; the result takes the view away and puts the bars' appearance and colours back.
 */
public final class ComposeHolder implements h6.c_2 {
    private final ViewGroup container;
    private final int kind;
    private final F0.s0_2 view;

    public ComposeHolder(ViewGroup container, int kind, F0.s0_2 view) {
        this.container = container;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public Object c(Object scope) {
        if (kind != 6) {
            throw new IllegalArgumentException("ComposeHolder kind " + kind);
        }
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = container.getContext() instanceof Activity ? ((Activity) container.getContext()).getWindow() : null;
        if (window == null) {
            return new ChatOverlayDisposable(container, view, null, null, null, null, null, null);
        }
        V.a_2 controller = new V.a_2(window, container);
        ChatOverlayDisposable result = new ChatOverlayDisposable(container, view, controller.isAppearanceLightStatusBars(),
                controller, controller.isAppearanceLightNavigationBars(), window, window.getStatusBarColor(),
                window.getNavigationBarColor());
        controller.I(false);
        controller.l.g(false);
        window.setStatusBarColor(Color.BLACK);
        window.setNavigationBarColor(Color.BLACK);
        return result;
    }
}
