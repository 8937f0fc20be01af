/*
 * Holds the arguments of one composable call so the call can be replayed against a composer. The
 * constructor used fills a shared set of fields, and l dispatches on kind to either
 * ChatMediaActionKt.render or LambdaFactory.renderAction with those stored values. Field meaning
 * depends on the id. The eleven-argument constructor stores a progress Float, a modifier and three
 * callbacks. The ten-argument one always sets id 2 and stores a painter, title, subtitle, click
 * handler and trailing content.
 */
package app.chat.media;

import components.LambdaFactory;

public final class ChatMediaAction implements h6.e_2 {
    public final int kind;
    public final Object progressOrIcon;
    public final boolean flag0;
    public final Object modifierOrTitle;
    public final boolean flag1;
    public final h6.a_2 action;
    public final boolean flag2;
    public final Object onPauseOrSubtitle;
    public final kotlin.Function onResumeOrTrailing;
    public final int changed;
    public final int defaults;

    /**
     * Cases 0 and 1 of l read this layout. Any other kind routes to the default branch, whose
     * casts expect the second constructor's argument types.
     */
    public ChatMediaAction(Float progress, boolean flag0, f0.q_2 modifier, boolean flag1, h6.a_2 action, boolean flag2, h6.a_2 secondAction, h6.a_2 thirdAction, int changed, int defaults, int kind) {
        this.kind = kind;
        this.progressOrIcon = progress;
        this.flag0 = flag0;
        this.modifierOrTitle = modifier;
        this.flag1 = flag1;
        this.action = action;
        this.flag2 = flag2;
        this.onPauseOrSubtitle = secondAction;
        this.onResumeOrTrailing = thirdAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ChatMediaAction(s0.e_2 painter, String title, String subtitle, h6.a_2 onClick, boolean flag0, boolean flag1, h6.e_2 trailing, boolean flag2, int changed, int defaults) {
        // The fixed id 2 always selects the default branch of l, which casts the fields back to
        // painter, strings and trailing content.
        this.kind = 2;
        this.progressOrIcon = painter;
        this.modifierOrTitle = title;
        this.onPauseOrSubtitle = subtitle;
        this.action = onClick;
        this.flag0 = flag0;
        this.flag1 = flag1;
        this.onResumeOrTrailing = trailing;
        this.flag2 = flag2;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object l(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0: {
                T.q_2 composer = (T.q_2) composerObject;
                ((Integer) changedObject).intValue();
                // The stored mask is ORed with 1 before T.d_2.k0 processes it, so a stored 6
                // becomes 7 ahead of that call. The same step is repeated in every branch.
                int changedFlags = T.d_2.k0(this.changed | 1);
                ChatMediaActionKt.render((Float) this.progressOrIcon, this.flag0, (f0.q_2) this.modifierOrTitle, this.flag1, this.action, this.flag2, (h6.a_2) this.onPauseOrSubtitle, (h6.a_2) this.onResumeOrTrailing, composer, changedFlags, this.defaults);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                T.q_2 composer = (T.q_2) composerObject;
                ((Integer) changedObject).intValue();
                int changedFlags = T.d_2.k0(this.changed | 1);
                ChatMediaActionKt.render((Float) this.progressOrIcon, this.flag0, (f0.q_2) this.modifierOrTitle, this.flag1, this.action, this.flag2, (h6.a_2) this.onPauseOrSubtitle, (h6.a_2) this.onResumeOrTrailing, composer, changedFlags, this.defaults);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                T.q_2 composer = (T.q_2) composerObject;
                ((Integer) changedObject).intValue();
                int changedFlags = T.d_2.k0(this.changed | 1);
                LambdaFactory.renderAction((s0.e_2) this.progressOrIcon, (String) this.modifierOrTitle, (String) this.onPauseOrSubtitle, this.action, this.flag0, this.flag1, (h6.e_2) this.onResumeOrTrailing, this.flag2, composer, changedFlags, this.defaults);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
