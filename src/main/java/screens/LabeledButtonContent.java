/*
 * Row content for two text buttons, chosen by kind: kind 0 draws one fixed label in the muted
 * colour, and any other kind draws another fixed label in the accent colour. k takes the row
 * scope, the composer and the changed mask, and the scope is checked non-null under the name
 * $this$TextButton.
 */
package screens;

import P.o3_2;
import kotlin.jvm.internal.Intrinsics;

public final class LabeledButtonContent implements h6.f_2 {
    public final int kind;
    public final app.ui.theme.AppColors colors;

    public LabeledButtonContent(app.ui.theme.AppColors colors, int kind) {
        this.kind = kind;
        this.colors = colors;
    }

    @Override
    public final Object k(Object scopeObj, Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                w.l0_2 rowScope = (w.l0_2) scopeObj;
                T.q_2 composer = (T.q_2) composerObj;
                int changed = ((Number) changedObj).intValue();
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                // Drawing is skipped through T only when bit 16 is set, bit 1 is clear and D
                // returns true; for example, changed 16 gives 16 & 17 = 16 and may skip, while 17
                // or 0 always draws.
                if ((changed & 17) == 16 && composer.D()) {
                    composer.T();
                } else {
                    o3_2.b("\u8fd4\u56de", null, this.colors.hintText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
                }
                break;
            default:
                w.l0_2 rowScope2 = (w.l0_2) scopeObj;
                T.q_2 composer2 = (T.q_2) composerObj;
                int changed2 = ((Number) changedObj).intValue();
                Intrinsics.checkNotNullParameter(rowScope2, "$this$TextButton");
                if ((changed2 & 17) == 16 && composer2.D()) {
                    composer2.T();
                } else {
                    o3_2.b("\u7c98\u8d34", null, this.colors.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131066);
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
