/*
 * Stand-in for androidx.compose.foundation.layout.RowScopeInstance under its minified name: a(modifier, weight, fill)
 * is weight, which gives the view its share of the row's width.
 */
package w;

import android.view.View;
import android.widget.LinearLayout;

public final class m0_2 {
    public static final m0_2 a = new m0_2();

    public f0.q_2 a(f0.q_2 modifier, float weight, boolean fill) {
        return modifier.then(new f0.q_2() {
            @Override
            public void applyTo(View view) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT, weight);
                if (view.getLayoutParams() != null) {
                    params.height = view.getLayoutParams().height;
                }
                view.setLayoutParams(params);
            }
        });
    }
}
