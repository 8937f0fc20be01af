/*
 * Stand-in for androidx.compose.ui.platform.ComposeView: a view that composes its content, shows the
 * emitted nodes as plain Android views, and composes again on the main thread after a state change.
 */
package F0;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.HashMap;

public class s0_2 extends FrameLayout {
    private final E0.NodeApplier applier = new E0.NodeApplier();
    private final T.q_2 composer = new T.Composer(applier);
    private final Runnable recompose = this::recompose;
    private h6.e_2 content;
    private T.o_2 parent;

    public s0_2(Context context) {
        super(context);
    }

    public final void setContent(h6.e_2 content) {
        if (this.content == null) {
            T.Recomposer.register(recompose);
        }
        this.content = content;
        recompose();
    }

    /** setParentCompositionContext: the content sees the parent's CompositionLocals. */
    public final void setParentCompositionContext(T.o_2 parent) {
        this.parent = parent;
    }

    /** disposeComposition: the content is no longer composed. */
    public final void d() {
        T.Recomposer.unregister(recompose);
        content = null;
    }

    private void recompose() {
        if (content == null) {
            return;
        }
        HashMap<Object, Object> locals = parent != null ? new HashMap<>(parent.locals) : new HashMap<>();
        locals.put(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.b, getContext());
        composer.compose(locals, content);
        removeAllViews();
        for (E0.LayoutNode node : applier.root.children) {
            addView(node.toView(getContext()));
        }
    }
}
