package app.chat3;

import kotlin.jvm.functions.Function0;

import app.actions.BoundInvoker;
import app.components.Components;
import app.feature.FeatureAction;

/** The chat's panels. */
public final class Panels {
    private Panels() {
    }

    /** A feature's panel: confirm or cancel its action. */
    public static void FeaturePanel(FeatureAction action, Function0 onConfirm, Function0 onCancel, T.q_2 composer,
            int changed) {
        composer.b0(1271903106);
        Components.row(composer, null, () -> {
            Components.button(composer, "确定", true, onConfirm::invoke);
            Components.button(composer, "取消", true, onCancel::invoke);
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            // BoundInvoker hands this kind's secondArg on before its firstArg.
            scope.d = new BoundInvoker(action, onCancel, onConfirm, changed, 14);
        }
    }
}
