/*
 * Stand-in for androidx.compose.ui.focus.FocusRequester under its minified name: the focusRequester modifier binds it
 * to the view that shows its node, and requestFocus moves the focus there.
 */
package k0;

import android.view.View;

public final class n_2 {
    public View view;

    public void requestFocus() {
        if (view != null) {
            view.requestFocus();
        }
    }
}
