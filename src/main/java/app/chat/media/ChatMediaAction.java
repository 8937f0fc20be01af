/*
 * Holds the arguments of one composable call so the call can be replayed against a composer. The
 * constructor used fills a shared set of fields, and l dispatches on $r8$classId to either
 * ChatMediaActionKt.render or LambdaFactory.renderAction with those stored values. Field meaning
 * depends on the id. The eleven-argument constructor stores a progress Float, a modifier and three
 * callbacks. The ten-argument one always sets id 2 and stores a painter, title, subtitle, click
 * handler and trailing content.
 */
package app.chat.media;

import components.LambdaFactory;

public final class ChatMediaAction implements h6.e_2 {
    public final int $r8$classId;
    public final Object $captureLambda$1;
    public final boolean f$0;
    public final Object $captureLambda$2;
    public final boolean f$1;
    public final h6.a_2 $captureLambda$3;
    public final boolean f$2;
    public final Object $captureLambda$6;
    public final T5.e_2 $captureLambda$8;
    public final int $$changed;
    public final int $$default;

    /**
     * Cases 0 and 1 of l read this layout. Any other classId routes to the default branch, whose
     * casts expect the second constructor's argument types.
     */
    public ChatMediaAction(Float progress, boolean flag0, f0.q_2 modifier, boolean flag1, h6.a_2 action, boolean flag2, h6.a_2 secondAction, h6.a_2 thirdAction, int changed, int defaults, int classId) {
        this.$r8$classId = classId;
        this.$captureLambda$1 = progress;
        this.f$0 = flag0;
        this.$captureLambda$2 = modifier;
        this.f$1 = flag1;
        this.$captureLambda$3 = action;
        this.f$2 = flag2;
        this.$captureLambda$6 = secondAction;
        this.$captureLambda$8 = thirdAction;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    public ChatMediaAction(s0.e_2 painter, String title, String subtitle, h6.a_2 onClick, boolean flag0, boolean flag1, h6.e_2 trailing, boolean flag2, int changed, int defaults) {
        // The fixed id 2 always selects the default branch of l, which casts the fields back to
        // painter, strings and trailing content.
        this.$r8$classId = 2;
        this.$captureLambda$1 = painter;
        this.$captureLambda$2 = title;
        this.$captureLambda$6 = subtitle;
        this.$captureLambda$3 = onClick;
        this.f$0 = flag0;
        this.f$1 = flag1;
        this.$captureLambda$8 = trailing;
        this.f$2 = flag2;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0: {
                T.q_2 composer = (T.q_2) obj;
                ((Integer) obj2).intValue();
                // The stored mask is ORed with 1 before T.d_2.k0 processes it, so a stored 6
                // becomes 7 ahead of that call. The same step is repeated in every branch.
                int changedFlags = T.d_2.k0(this.$$changed | 1);
                ChatMediaActionKt.render((Float) this.$captureLambda$1, this.f$0, (f0.q_2) this.$captureLambda$2, this.f$1, this.$captureLambda$3, this.f$2, (h6.a_2) this.$captureLambda$6, (h6.a_2) this.$captureLambda$8, composer, changedFlags, this.$$default);
                return T5.A_2.a;
            }
            case 1: {
                T.q_2 composer = (T.q_2) obj;
                ((Integer) obj2).intValue();
                int changedFlags = T.d_2.k0(this.$$changed | 1);
                ChatMediaActionKt.render((Float) this.$captureLambda$1, this.f$0, (f0.q_2) this.$captureLambda$2, this.f$1, this.$captureLambda$3, this.f$2, (h6.a_2) this.$captureLambda$6, (h6.a_2) this.$captureLambda$8, composer, changedFlags, this.$$default);
                return T5.A_2.a;
            }
            default: {
                T.q_2 composer = (T.q_2) obj;
                ((Integer) obj2).intValue();
                int changedFlags = T.d_2.k0(this.$$changed | 1);
                LambdaFactory.renderAction((s0.e_2) this.$captureLambda$1, (String) this.$captureLambda$2, (String) this.$captureLambda$6, this.$captureLambda$3, this.f$0, this.f$1, (h6.e_2) this.$captureLambda$8, this.f$2, composer, changedFlags, this.$$default);
                return T5.A_2.a;
            }
        }
    }
}
