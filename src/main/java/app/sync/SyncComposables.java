package app.sync;

import app.actions.BoundInvoker;
import app.components.Components;
import app.model.ContentState;

/** Sync content's composables. */
public final class SyncComposables {
    private SyncComposables() {
    }

    /** Content in its loading, failed or empty state: the state's message. */
    public static void SyncContent(ContentState state, SyncStyle style, f0.q_2 modifier, T.q_2 composer, int changed) {
        composer.b0(-1468839311);
        Components.column(composer, modifier, () -> Components.text(composer, state.message));
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new BoundInvoker(state, style, modifier, changed, 1);
        }
    }
}
