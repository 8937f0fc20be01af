/*
 * Wraps one of two UI calls as a two-argument function: the constructor's parameter order fixes
 * kind, and invoke hands the captured modifier, onClick, title, enabled value and adjusted flags
 * to SupportActions.SupportButton for kind 0 or to LazyFactory.LazyItem for any other kind.
 */
package app.actions;

import app.widgets.LazyFactory;
import app.chat2.SupportActions;

public final class ScreenLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final int flags;
    public final boolean enabled;
    public final String title;
    public final kotlin.jvm.functions.Function0 onClick;
    public final f0.q_2 modifier;

    /**
     * Title-first parameter order selects kind 0, the SupportButton branch.
     */
    public ScreenLambda(String title, boolean enabled, kotlin.jvm.functions.Function0 onClick, f0.q_2 modifier, int flags) {
        this.kind = 0;
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.flags = flags;
    }

    /**
     * Enabled-first parameter order selects kind 1, which invoke's default case sends to LazyItem.
     */
    public ScreenLambda(boolean enabled, String title, kotlin.jvm.functions.Function0 onClick, f0.q_2 modifier, int flags) {
        this.kind = 1;
        this.enabled = enabled;
        this.title = title;
        this.onClick = onClick;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                T.q_2 composer = (T.q_2) composerArg;
                ((Integer) changedArg).getClass();
                // The Integer in changedArg is cast-checked but never used. The forwarded flags come from
                // the stored flags with bit 0 set, so 4 becomes 5, and that value is passed
                // through T.d_2.k0.
                int changed = T.d_2.k0(this.flags | 1);
                SupportActions.SupportButton(changed, composer, this.modifier, this.onClick, this.title, this.enabled);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                T.q_2 composer = (T.q_2) composerArg;
                ((Integer) changedArg).getClass();
                int changedFlags = T.d_2.k0(this.flags | 1);
                LazyFactory.LazyItem(changedFlags, composer, this.modifier, this.onClick, this.title, this.enabled);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
