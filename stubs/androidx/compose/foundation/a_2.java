/*
 * Stand-in for androidx.compose.foundation's ClickableKt and BackgroundKt under their merged minified name:
 * e(modifier, onClick) makes the node's view clickable; b(modifier, color, shape) is kept and ignored.
 */
package androidx.compose.foundation;

import android.view.View;

public final class a_2 {
    /** clickable$default: mask bits 0 to 2 leave enabled, the click label and the role at their defaults. */
    public static f0.q_2 e(f0.q_2 modifier, boolean enabled, String onClickLabel, Object role, h6.a_2 onClick, int mask) {
        boolean on = (mask & 1) != 0 || enabled;
        f0.q_2 click = new f0.q_2() {
            @Override
            public void applyTo(View view) {
                view.setClickable(on);
                if (on) {
                    view.setOnClickListener(v -> onClick.d());
                }
            }
        };
        return modifier.then(click);
    }

    /** background(color, shape). */
    public static f0.q_2 b(f0.q_2 modifier, long color, Object shape) {
        return modifier;
    }
}
