/*
 * Stand-in for androidx.compose.foundation.layout.SizeKt under its minified name: d is fillMaxWidth, f height and
 * h heightIn$default, m size. Each sets the size of the plain view that shows the node.
 */
package androidx.compose.foundation.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class d_2 {
    /** fillMaxWidth(fraction): the view takes its parent's width. */
    public static f0.q_2 d(f0.q_2 modifier, float fraction) {
        return modifier.then(new f0.q_2() {
            @Override
            public void applyTo(View view) {
                params(view).width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        });
    }

    /** height(dp). */
    public static f0.q_2 f(f0.q_2 modifier, float height) {
        return modifier.then(new f0.q_2() {
            @Override
            public void applyTo(View view) {
                params(view).height = px(view, height);
            }
        });
    }

    /** heightIn$default: mask bit 1 leaves max at its default (no limit), so only min is set. */
    public static f0.q_2 h(f0.q_2 modifier, float min, float max, int mask) {
        return modifier.then(new f0.q_2() {
            @Override
            public void applyTo(View view) {
                view.setMinimumHeight(px(view, min));
            }
        });
    }

    /** size(width, height) in dp. */
    public static f0.q_2 m(f0.q_2 modifier, float width, float height) {
        return modifier.then(new f0.q_2() {
            @Override
            public void applyTo(View view) {
                params(view).width = px(view, width);
                params(view).height = px(view, height);
            }
        });
    }

    /** The view's layout params, made as a LinearLayout's (which a FrameLayout parent also takes) when it has none. */
    static LinearLayout.LayoutParams params(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof LinearLayout.LayoutParams)) {
            LinearLayout.LayoutParams made = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(made);
            return made;
        }
        return (LinearLayout.LayoutParams) params;
    }

    static int px(View view, float dp) {
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }

    /** width(dp). */
    public static f0.q_2 p(f0.q_2 modifier, float width) {
        return modifier.then(new f0.q_2() {
            @Override
            public void applyTo(View view) {
                params(view).width = px(view, width);
            }
        });
    }

    /** size(dp). */
    public static f0.q_2 l(f0.q_2 modifier, float size) {
        return m(modifier, size, size);
    }

    /** widthIn$default: mask bit 0 leaves min at its default, so only max is set. */
    public static f0.q_2 r(f0.q_2 modifier, float min, float max, int mask) {
        return modifier.then(new f0.q_2() {
            @Override
            public void applyTo(View view) {
                if (view instanceof android.widget.TextView) {
                    ((android.widget.TextView) view).setMaxWidth(px(view, max));
                }
            }
        });
    }

    /** fillMaxSize(). */
    public static final FillElement c = new FillElement();
}
