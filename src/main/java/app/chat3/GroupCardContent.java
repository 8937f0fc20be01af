/*
 * Draws a section of groups as a card. The default kind places a card and fills it with a new
 * kind-0 instance carrying the same groups and click handler. Kind 0 then draws one row per group
 * inside that card, with an avatar, the name, and a divider above every row but the first.
 * GroupListBuilder creates instances with kind 1, which reaches the default branch. Each row's
 * click goes through a DeferredActionRunner built from onGroupClick and that row's group, and the
 * composer stores it between calls.
 */
package app.chat3;

import P.N3_2;
import P.O3_2;
import P.o3_2;

import app.chat2.CursorUtil;
import app.chat2.DeferredActionRunner;
import app.sync.ChatGroup;
import app.theme.AppTheme;

import androidx.compose.foundation.layout.LayoutWeightElement;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class GroupCardContent implements h6.f_2 {
    public final int kind;
    public final List groups;
    public final h6.c_2 onGroupClick;

    public GroupCardContent(int kind, h6.c_2 onGroupClick, List groups) {
        this.kind = kind;
        this.groups = groups;
        this.onGroupClick = onGroupClick;
    }

    @Override
    public final Object k(Object scopeObject, Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0: {
                w.w_2 cardScope = (w.w_2) scopeObject;
                T.q_2 composer = (T.q_2) composerObject;
                int changed = ((Number) changedObject).intValue();
                Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
                // The body is passed over only when changed & 0x11 equals 16 and composer.D()
                // returns true. For example, changed = 16 or 48 qualifies, while 17 or 1 always
                // draws.
                if ((changed & 0x11) == 16 && composer.D()) {
                    composer.T();
                } else {
                    Iterator iterator = this.groups.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        int nextIndex = index + 1;
                        // index counts rows from 0 and feeds the divider test. It turns negative
                        // only after wrapping past Integer.MAX_VALUE, and that branch calls
                        // CollectionsKt.throwIndexOverflow and then throws.
                        if (index < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        ChatGroup group = (ChatGroup) item;
                        String name = group.name;
                        // When StringsKt.isBlank(name) returns true, a fixed replacement string is used
                        // instead, and both the avatar and the text receive it.
                        if (kotlin.text.StringsKt.isBlank(name)) {
                            name = "\u7FA4\u804A";
                        }
                        composer.Z(559129732);
                        f0.n_2 modifier = f0.n_2.b;
                        // Divider between rows, indented past the avatar.
                        if (index > 0) {
                            // The offset 74 equals 16 + 46 + 12, the numbers passed below to the
                            // row modifier, the avatar and the spacer. Changing any of those means
                            // revisiting this value. Since the first row has no divider, n rows
                            // draw n - 1 dividers.
                            P.V0_2.e(androidx.compose.foundation.layout.a_2.p(modifier, 74, 0.0F, 0.0F, 0.0F, 14),
                                    0.5F, AppTheme.colors(composer).divider, composer, 54, 0);
                        }
                        composer.q(false);
                        f0.q_2 fillWidth = androidx.compose.foundation.layout.d_2.d(modifier, 1.0F);
                        composer.Z(1459989342);
                        h6.c_2 onGroupClick = this.onGroupClick;
                        // The bitwise | makes both composer.g calls run every time. A new
                        // DeferredActionRunner is built and stored with composer.j0 only when
                        // either call returned true or composer.O() held T.m_2.a; otherwise the
                        // stored runner is reused.
                        boolean inputsChanged = composer.g(onGroupClick) | composer.g(group);
                        Object remembered = composer.O();
                        if (inputsChanged || remembered == T.m_2.a) {
                            remembered = new DeferredActionRunner(onGroupClick, 24, group);
                            composer.j0(remembered);
                        }
                        h6.a_2 onClick = (h6.a_2) remembered;
                        composer.q(false);
                        f0.q_2 rowModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.d_2.h(androidx.compose.foundation.a_2.e(fillWidth,
                                false, null, null, onClick, 7), 62, 0.0F, 2), 16, 8);
                        f0.h_2 verticalAlignment = f0.b_2.u;
                        w.k0_2 measurePolicy = w.j0_2.b(w.l_2.a, verticalAlignment, composer, 48);
                        int compoundKeyHash = composer.P;
                        T.j0_2 localMap = composer.n();
                        f0.q_2 materializedModifier = f0.a_2.d(composer, rowModifier);
                        E0.k_2.a.getClass();
                        E0.i_2 nodeFactory = E0.j_2.b;
                        // Throws unless composer.a is a T.e_2. After this check,
                        // composer.m(nodeFactory) runs when composer.O is true, and composer.m0()
                        // runs otherwise.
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
                        // measurePolicy, localMap, the key hash and the materialized modifier are
                        // written in this order before any row content is emitted.
                        T.d_2.g0(composer, E0.j_2.f, measurePolicy);
                        T.d_2.g0(composer, E0.j_2.e, localMap);
                        E0.h_2 setKeyHash = E0.j_2.g;
                        if (composer.O || !Intrinsics.areEqual(composer.O(), compoundKeyHash)) {
                            n.i_2.o(compoundKeyHash, composer, compoundKeyHash, setKeyHash);
                        }
                        T.d_2.g0(composer, E0.j_2.d, materializedModifier);
                        D.d_2 avatarShape = D.e_2.b(14);
                        CursorUtil.Avatar(name, 46, true, group.avatar, avatarShape, composer, 432, 0);
                        w.c_2.b(composer, androidx.compose.foundation.layout.d_2.p(modifier, 12));
                        if (!(1.0F > 0.0)) {
                            String message = n.i_2.h("invalid weight ", 1.0F, "; must be greater than zero");
                            throw new IllegalArgumentException(message.toString());
                        }
                        // The text gets a LayoutWeightElement with weight 1.0, so it is the
                        // element in the row that takes the leftover width beside the avatar and
                        // spacer.
                        o3_2.b(name, new LayoutWeightElement(kotlin.ranges.RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true), 0L, 0L, null,
                                null, null, 0L, null, null, 0L, 2, false, 1, 0, null, ((N3_2) composer.l(O3_2.a)).j, composer,
                                0, 3120, 55292);
                        composer.q(true);
                        index = nextIndex;
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.foundation.lazy.a_2 itemScope = (androidx.compose.foundation.lazy.a_2) scopeObject;
                T.q_2 composer = (T.q_2) composerObject;
                int changed = ((Number) changedObject).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((changed & 0x11) == 16 && composer.D()) {
                    composer.T();
                } else {
                    f0.q_2 cardModifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.d_2.d(f0.n_2.b,
                            1.0F), 0.0F, 0.0F, 0.0F, 18, 7);
                    D.d_2 cardShape = D.e_2.b(16);
                    P.N cardColors = P.V0_2.k(AppTheme.colors(composer).card, composer);
                    List groups = this.groups;
                    // The inner content is a new kind-0 instance built from this instance's
                    // handler and list unchanged, so both levels always see the same groups.
                    P.V0_2.c(cardModifier, cardShape, cardColors, null, null, b0.f_2.b(1653772547, new GroupCardContent(0, this.onGroupClick, groups), composer), composer, 196614,
                            24);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
