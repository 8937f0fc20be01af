/* Stand-in for androidx.compose.foundation.layout.FillElement: fillMaxSize, the view takes its parent's width and height. */
package androidx.compose.foundation.layout;

import android.view.View;
import android.view.ViewGroup;

public final class FillElement implements f0.q_2 {
    @Override
    public void applyTo(View view) {
        d_2.params(view).width = ViewGroup.LayoutParams.MATCH_PARENT;
        d_2.params(view).height = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
