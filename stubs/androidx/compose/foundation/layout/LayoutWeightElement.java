/* Stand-in for androidx.compose.foundation.layout.LayoutWeightElement: weight(weight, fill), the view's share of its row. */
package androidx.compose.foundation.layout;

import android.view.View;

public final class LayoutWeightElement implements f0.q_2 {
    public final float weight;
    public final boolean fill;

    public LayoutWeightElement(float weight, boolean fill) {
        this.weight = weight;
        this.fill = fill;
    }

    @Override
    public void applyTo(View view) {
        d_2.params(view).width = 0;
        d_2.params(view).weight = weight;
    }
}
