/*
 * Stand-in for androidx.compose.foundation.layout.PaddingKt under its minified name: m is padding(horizontal, vertical),
 * l padding(all).
 */
package androidx.compose.foundation.layout;

import android.view.View;

public final class a_2 {
    public static f0.q_2 m(f0.q_2 modifier, float horizontal, float vertical) {
        return modifier.then(new f0.q_2() {
            @Override
            public void applyTo(View view) {
                int horizontalPx = d_2.px(view, horizontal);
                int verticalPx = d_2.px(view, vertical);
                view.setPadding(horizontalPx, verticalPx, horizontalPx, verticalPx);
            }
        });
    }

    /** padding(start, top, end, bottom) in dp. */
    public static f0.q_2 o(f0.q_2 modifier, float start, float top, float end, float bottom) {
        return modifier.then(new f0.q_2() {
            @Override
            public void applyTo(View view) {
                view.setPadding(d_2.px(view, start), d_2.px(view, top), d_2.px(view, end), d_2.px(view, bottom));
            }
        });
    }

    /** padding(all) in dp. */
    public static f0.q_2 l(f0.q_2 modifier, float all) {
        return m(modifier, all, all);
    }

    /** padding$default(start, top, end, bottom, mask): a set mask bit leaves that side at its default, 0. */
    public static f0.q_2 p(f0.q_2 modifier, float start, float top, float end, float bottom, int mask) {
        return o(modifier, (mask & 1) != 0 ? 0 : start, (mask & 2) != 0 ? 0 : top, (mask & 4) != 0 ? 0 : end,
                (mask & 8) != 0 ? 0 : bottom);
    }

    /** padding$default(horizontal, vertical, mask): a set mask bit leaves that one at its default, 0. */
    public static f0.q_2 n(f0.q_2 modifier, float horizontal, float vertical, int mask) {
        return m(modifier, (mask & 1) != 0 ? 0 : horizontal, (mask & 2) != 0 ? 0 : vertical);
    }
}
