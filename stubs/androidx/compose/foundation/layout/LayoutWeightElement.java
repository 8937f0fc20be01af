/* Stand-in for androidx.compose.foundation.layout.LayoutWeightElement: the weight gives the view its share of the row's width. */
package androidx.compose.foundation.layout;

import android.view.View;
import android.widget.LinearLayout;

public final class LayoutWeightElement implements f0.q_2 {
    private final float weight;

    public LayoutWeightElement(float weight, boolean fill) {
        this.weight = weight;
    }

    @Override
    public void applyTo(View view) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, weight);
        if (view.getLayoutParams() != null) {
            params.height = view.getLayoutParams().height;
        }
        view.setLayoutParams(params);
    }
}
