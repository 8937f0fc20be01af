/*
 * Stand-in for the focus modifiers under their merged minified name: a is focusRequester (binds the requester to the
 * node's view), b is onFocusChanged (reports the view's focus as a k0.FocusState). The last view bound is kept, so
 * that the focus manager can find the window whose focus it clears.
 */
package androidx.compose.ui.focus;

import android.view.View;

import java.lang.ref.WeakReference;

public final class a_2 {
    private static WeakReference<View> lastBound = new WeakReference<>(null);

    public static f0.q_2 a(f0.q_2 modifier, k0.n_2 requester) {
        return modifier.then(new f0.q_2() {
            @Override
            public void applyTo(View view) {
                requester.view = view;
                lastBound = new WeakReference<>(view);
            }
        });
    }

    public static f0.q_2 b(f0.q_2 modifier, h6.c_2 onFocusChanged) {
        return modifier.then(new f0.q_2() {
            @Override
            public void applyTo(View view) {
                lastBound = new WeakReference<>(view);
                view.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged.c(new k0.FocusState(hasFocus)));
            }
        });
    }

    /** The view that has the focus in the window of the last view bound, if any. */
    public static View focused() {
        View view = lastBound.get();
        return view != null ? view.getRootView().findFocus() : null;
    }
}
