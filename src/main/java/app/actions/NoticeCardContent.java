/*
 * Two content lambdas sit behind one two-argument function, chosen by kind. Kind 0 lays out a
 * clickable notice row: a rounded surface holding a ReadBlock, the notice title, and an inner row
 * with the notice count and a trailing P.x0_2.b element, all tinted by one color. Clicking that
 * row runs a remembered ThunkTask built from the captured callback and the NoticeItem. Any other
 * kind lays out a call-record row with a title string and either the call's running time or its
 * status text from LazyFactory.statusText.
 */
package app.actions;

import androidx.compose.foundation.layout.LayoutWeightElement;

import app.call.LazyFactory;
import app.chat2.ConversationReloadAction;
import app.chat2.SupportActions;
import app.chat3.NoticeItem;
import app.model.Call;
import java.util.Arrays;

public final class NoticeCardContent implements h6.Function2 {
    /**
     * 0 selects the notice row; any other value selects the call-record row.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Read as a color by kind 0 and as elapsed seconds by the other branch. Likewise, first and
     * second hold a Function1 and a NoticeItem for kind 0, and a String and a CallRecord
     * otherwise.
     */
    public final long value;

    public NoticeCardContent(Object first, Object second, long value, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedFlags) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object secondArg = this.second;
        Object firstArg = this.first;
        switch (this.kind) {
            case 0: {
                T.q_2 composer = (T.q_2) composerArg;
                // When the low two bits of the changed flags equal 2 and composer.D() is true,
                // only composer.T() runs and nothing is laid out in this pass.
                if ((((Number) changedFlags).intValue() & 3) == 2 && composer.D()) {
                    composer.T();
                } else {
                    f0.n_2 modifier = f0.n_2.b;
                    f0.q_2 fillFraction = androidx.compose.foundation.layout.d_2.d(modifier, 1.0F);
                    composer.Z(283034583);
                    h6.Function1 block = (h6.Function1) firstArg;
                    boolean changed = composer.g(block);
                    NoticeItem noticeItem = (NoticeItem) secondArg;
                    // The non-short-circuit | runs composer.g for both block and noticeItem on
                    // every pass; with || the second call would be skipped whenever the first
                    // returned true.
                    boolean anyChanged = changed | composer.g(noticeItem);
                    Object rememberedValue = composer.O();
                    // A new ThunkTask is built and stored through j0 only when either input
                    // changed or O() returns the T.m_2.a marker. Otherwise the stored task is
                    // reused, so the click callback keeps its identity across passes.
                    if (anyChanged || rememberedValue == T.m_2.a) {
                        rememberedValue = new ThunkTask(block, 4, noticeItem);
                        composer.j0(rememberedValue);
                    }
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) rememberedValue;
                    // q(false) closes the group opened by Z(283034583) around the remembered
                    // callback.
                    composer.q(false);
                    f0.q_2 paddingXY = androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.a_2.e(fillFraction, false, null, null, onClick::invoke, 7), 14, 11);
                    f0.h_2 alignment = f0.b_2.t;
                    w.b_2 arrangement = w.l_2.a;
                    w.k0_2 measurePolicy = w.j0_2.b(arrangement, alignment, composer, 48);
                    int compoundHash = composer.P;
                    T.j0_2 localMap = composer.n();
                    f0.q_2 materialize = f0.a_2.d(composer, paddingXY);
                    E0.k_2.a.getClass();
                    E0.i_2 nodeFactory = E0.j_2.b;
                    // This node-emission sequence repeats for the inner row. It checks the applier
                    // type, opens with d0(), and creates the node through nodeFactory when
                    // composer.O is set or calls m0() otherwise. It then sets measure policy,
                    // locals, compound hash and modifier, in that order.
                    boolean validApplier = composer.a instanceof T.e_2;
                    if (!validApplier) {
                        T.d_2.O();
                        throw null;
                    }
                    composer.d0();
                    if (composer.O) {
                        composer.m(nodeFactory);
                    } else {
                        composer.m0();
                    }
                    E0.h_2 setMeasurePolicy = E0.j_2.f;
                    T.d_2.g0(composer, setMeasurePolicy, measurePolicy);
                    E0.h_2 setLocalMap = E0.j_2.e;
                    T.d_2.g0(composer, setLocalMap, localMap);
                    E0.h_2 setCompoundHash = E0.j_2.g;
                    // The compound hash is written only while composer.O is set, or when O()
                    // returns a different stored value.
                    if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.O(), compoundHash)) {
                        n.i_2.o(compoundHash, composer, compoundHash, setCompoundHash);
                    }
                    E0.h_2 setModifier = E0.j_2.d;
                    T.d_2.g0(composer, setModifier, materialize);
                    D.d_2 roundedCorners = D.e_2.b(6);
                    long color = this.value;
                    // One color tints the surface background (through m0.w_2.b with 0.14), the
                    // ReadBlock content, the count text and the trailing P.x0_2.b element.
                    long background = m0.w_2.b(0.14F, color);
                    float topOffset = 1;
                    P.X2_2.a(androidx.compose.foundation.layout.a_2.p(modifier, 0.0F, topOffset, 0.0F, 0.0F, 13),
                            roundedCorners, background, 0L, 0.0F, 0.0F, null,
                            b0.f_2.b(1624322392, new ReadBlock(color, 0), composer), composer, 12582918, 120);
                    float spacing = 8;
                    w.c_2.b(composer, androidx.compose.foundation.layout.d_2.p(modifier, spacing));
                    String title = noticeItem.title;
                    if (!(1.0F > 0.0)) {
                        String message = n.i_2.h("invalid weight ", 1.0F, "; must be greater than zero");
                        throw new IllegalArgumentException(message.toString());
                    }
                    // The title is the only weighted child of the row, with weight 1 and fill set.
                    LayoutWeightElement element = new LayoutWeightElement(n6.h_2.f(1.0F, Float.MAX_VALUE), true);
                    T.X0_2 styleLocal = P.O3_2.a;
                    N0.I_2 titleStyle = ((P.N3_2) composer.l(styleLocal)).k;
                    S0.k_2 textAlign = S0.k_2.o;
                    P.o3_2.b(title, element, ((P.Y_2) composer.l(P.a0_2.a)).d, 0L, null, textAlign, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196608, 0, 65496);
                    w.c_2.b(composer, androidx.compose.foundation.layout.d_2.p(modifier, spacing));
                    f0.h_2 innerAlignment = f0.b_2.u;
                    f0.q_2 innerOffset = androidx.compose.foundation.layout.a_2.p(modifier, 0.0F, topOffset, 0.0F, 0.0F, 13);
                    w.k0_2 innerMeasurePolicy = w.j0_2.b(arrangement, innerAlignment, composer, 48);
                    int innerCompoundHash = composer.P;
                    T.j0_2 innerLocalMap = composer.n();
                    f0.q_2 innerMaterialize = f0.a_2.d(composer, innerOffset);
                    if (!validApplier) {
                        T.d_2.O();
                        throw null;
                    }
                    composer.d0();
                    if (composer.O) {
                        composer.m(nodeFactory);
                    } else {
                        composer.m0();
                    }
                    T.d_2.g0(composer, setMeasurePolicy, innerMeasurePolicy);
                    T.d_2.g0(composer, setLocalMap, innerLocalMap);
                    if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.O(), innerCompoundHash)) {
                        n.i_2.o(innerCompoundHash, composer, innerCompoundHash, setCompoundHash);
                    }
                    T.d_2.g0(composer, setModifier, innerMaterialize);
                    // The count line is noticeItem.count placed between two fixed text pieces,
                    // drawn in the notice color with the n style from P.O3_2.a.
                    P.o3_2.b(P2.c_2.h(new StringBuilder("共 "), noticeItem.count, " 条"), null, color, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, ((P.N3_2) composer.l(styleLocal)).n,
                            composer, 0, 0, 65530);
                    P.x0_2.b(ConversationReloadAction.defaultLabel(), "查看公告",
                            androidx.compose.foundation.layout.d_2.l(modifier, 18), color, composer, 432, 0);
                    // The two q(true) calls close the inner and outer nodes, one per d0() above.
                    composer.q(true);
                    composer.q(true);
                }
                return unit;
            }
            default: {
                T.q_2 composer = (T.q_2) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2 && composer.D()) {
                    composer.T();
                } else {
                    f0.n_2 modifierCompanion = f0.n_2.b;
                    f0.q_2 padding = androidx.compose.foundation.layout.a_2.m(modifierCompanion, 14, 6);
                    f0.h_2 alignment = f0.b_2.u;
                    // The default row spaces its children through w.l_2.g(8) instead of explicit
                    // spacers, and is padded 14 by 6.
                    w.k0_2 measurePolicy = w.j0_2.b(w.l_2.g(8), alignment, composer, 54);
                    int compoundHash = composer.P;
                    T.j0_2 localMap = composer.n();
                    f0.q_2 materialize = f0.a_2.d(composer, padding);
                    E0.k_2.a.getClass();
                    E0.i_2 nodeFactory = E0.j_2.b;
                    if (!(composer.a instanceof T.e_2)) {
                        T.d_2.O();
                        throw null;
                    }
                    composer.d0();
                    if (composer.O) {
                        composer.m(nodeFactory);
                    } else {
                        composer.m0();
                    }
                    T.d_2.g0(composer, E0.j_2.f, measurePolicy);
                    T.d_2.g0(composer, E0.j_2.e, localMap);
                    E0.h_2 setCompoundHash = E0.j_2.g;
                    if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.O(), compoundHash)) {
                        n.i_2.o(compoundHash, composer, compoundHash, setCompoundHash);
                    }
                    T.d_2.g0(composer, E0.j_2.d, materialize);
                    f0.q_2 sizeRange = androidx.compose.foundation.layout.d_2.r(modifierCompanion, 0.0F, 140, 1);
                    long textColor = m0.w_2.d;
                    long sp = SupportActions.sp(15);
                    S0.k_2 textAlign = S0.k_2.n_3;
                    P.o3_2.b((String) firstArg, sizeRange, textColor, sp, null, textAlign, null, 0L, null, null, 0L, 2,
                            false, 1, 0, null, null, composer, 200112, 3120, 120784);
                    Call callRecord = (Call) secondArg;
                    String status;
                    // a connected call that has not ended shows its running time as mm:ss
                    if (LazyFactory.statusText(callRecord).equals("已接通") && callRecord.endTime == null) {
                        Object[] args = new Object[2];
                        long secondsPerMinute = 60;
                        long elapsed = this.value;
                        args[0] = elapsed / secondsPerMinute;
                        args[1] = elapsed % secondsPerMinute;
                        status = String.format("%02d:%02d", Arrays.copyOf(args, 2));
                    } else {
                        status = LazyFactory.statusText(callRecord);
                    }
                    P.o3_2.b(status, null, textColor, SupportActions.sp(15), null, null, null, 0L, null, null, 0L, 0,
                            false, 1, 0, null, null, composer, 3456, 3072, 122866);
                    // A single q(true) closes the one node this branch opens.
                    composer.q(true);
                }
                return unit;
            }
        }
    }
}
