/*
 * Stand-in for androidx.compose.ui.semantics.SemanticsModifierKt: semantics(modifier, mergeDescendants, properties)
 * runs the block on a receiver and gives the node's view the content description it set (a text view shows it).
 */
package androidx.compose.ui.semantics;

import android.view.View;
import android.widget.TextView;

public final class SemanticsModifierKt {
    private SemanticsModifierKt() {
    }

    public static f0.q_2 semantics(f0.q_2 modifier, boolean mergeDescendants, h6.c_2 properties) {
        L0.j_2 receiver = new L0.j_2();
        properties.c(receiver);
        return modifier.then(new f0.q_2() {
            @Override
            public void applyTo(View view) {
                view.setContentDescription(receiver.contentDescription);
                if (view instanceof TextView && receiver.contentDescription != null) {
                    ((TextView) view).setText(receiver.contentDescription);
                }
            }
        });
    }
}
