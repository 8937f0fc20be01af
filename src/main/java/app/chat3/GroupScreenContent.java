/*
 * Supplies small composable bodies for group, member, list and dialog screens. Each instance pairs
 * an int kind with a no-argument click callback, and l(composer, changed) switches on kind to draw
 * a top bar, a labelled button, an icon button or a back button, all of which get that same
 * callback. Instances nest: kinds 5 and 10 build a top bar whose navigation slot is a new instance
 * of kind 4 or 9 carrying the same callback, and GroupHeaderContent wraps kind 3 the same way. No
 * state is kept between calls, and every branch returns kotlin.Unit.INSTANCE.
 */
package app.chat3;

import app.actions.PruneState;
import app.dialogs.DialogLambdas;
import app.pages.EmptyStateContent;
import app.panels.ListIconContent;
import app.panels.ListTextContent;
import app.theme.AppTheme;
import app.widgets.NavigationButtons;

import P.L3_2;
import P.M3_2;

public final class GroupScreenContent implements h6.e_2 {
    /**
     * Selects the branch in l. Values 0 to 15 have their own case, and any other value, negative
     * ones included, falls to default, which draws the same back button as kind 11.
     */
    public final int kind;
    /**
     * Never invoked in this class. It is handed to the drawn widget as its click handler, or to a
     * nested instance, so nothing here calls it directly.
     */
    public final h6.a_2 content;

    public GroupScreenContent(int kind, h6.a_2 content) {
        this.kind = kind;
        this.content = content;
    }

    // Each kind renders a different top bar or button around the same click action.
    @Override
    public final Object l(Object composerObject, Object changedObject) {
        h6.a_2 onClick = this.content;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                // Both arguments must match the cast types. changedObject is read as a Number, so
                // any boxed integer works, but null or a non-number throws.
                T.q_2 composer = (T.q_2) composerObject;
                // Every case opens with this guard: when the low two bits of changed equal 2 and
                // composer.D() returns true, composer.T() is called and nothing is drawn. For
                // changed = 6, 6 & 3 = 2, so D() is consulted. For changed = 3 or 1 the guard is
                // passed over and the body always draws.
                if ((((Number) changedObject).intValue() & 3) == 2) {
                    if (composer.D()) {
                        composer.T();
                        return unit;
                    }
                }
                // Kind 0 puts a PruneState of kind 29, wrapping the click callback, in the
                // navigation slot. The bar colors come from M3_2.a applied to
                // AppTheme.colors(composer).topBar.
                b0.a_2 title = GroupLambdas.title;
                b0.a_2 navigationIcon = b0.f_2.b(907172942, new PruneState(29, onClick), composer);
                L3_2 colors = M3_2.a(AppTheme.colors(composer).topBar, composer);
                P.x_2.a(title, null, navigationIcon, null, 0.0F, null, colors, composer, 390, 186);
                return unit;
            }
            case 1: {
                T.q_2 composer = (T.q_2) composerObject;
                if ((((Number) changedObject).intValue() & 3) == 2) {
                    if (composer.D()) {
                        composer.T();
                        return unit;
                    }
                }
                // Kinds 1, 2, 6, 7, 12, 13 and 14 differ only in which shared label lambda they
                // pass to P.V0_2.i. The callback is the first argument and the label the tenth.
                b0.a_2 label = GroupLambdas.firstButtonLabel;
                P.V0_2.i(onClick, null, false, null, null, null, null, null, null, label, composer, 805306368, 510);
                return unit;
            }
            case 2: {
                T.q_2 composer = (T.q_2) composerObject;
                if ((((Number) changedObject).intValue() & 3) == 2) {
                    if (composer.D()) {
                        composer.T();
                        return unit;
                    }
                }
                b0.a_2 label = GroupLambdas.secondButtonLabel;
                P.V0_2.i(onClick, null, false, null, null, null, null, null, null, label, composer, 805306368, 510);
                return unit;
            }
            case 3: {
                T.q_2 composer = (T.q_2) composerObject;
                if ((((Number) changedObject).intValue() & 3) == 2) {
                    if (composer.D()) {
                        composer.T();
                        return unit;
                    }
                }
                // Kinds 3, 4, 8 and 9 likewise differ only in the icon lambda handed to P.V0_2.f.
                // Kind 3 is the one GroupHeaderContent places in its navigation slot.
                b0.a_2 icon = MemberLambdas.navigationIcon;
                P.V0_2.f(onClick, null, false, null, null, icon, composer, 196608, 30);
                return unit;
            }
            case 4: {
                T.q_2 composer = (T.q_2) composerObject;
                if ((((Number) changedObject).intValue() & 3) == 2) {
                    if (composer.D()) {
                        composer.T();
                        return unit;
                    }
                }
                b0.a_2 icon = TopBarLambdas.navigationIcon;
                P.V0_2.f(onClick, null, false, null, null, icon, composer, 196608, 30);
                return unit;
            }
            case 5: {
                T.q_2 composer = (T.q_2) composerObject;
                if ((((Number) changedObject).intValue() & 3) == 2) {
                    if (composer.D()) {
                        composer.T();
                        return unit;
                    }
                }
                // Kind 5 repeats kind 0's color setup but uses TopBarLambdas.title. For the
                // navigation slot it builds a new kind-4 instance with the same callback, so the
                // bar's icon button runs this instance's content.
                L3_2 colors = M3_2.a(AppTheme.colors(composer).topBar, composer);
                P.x_2.a(TopBarLambdas.title, null, b0.f_2.b(-1854442019, new GroupScreenContent(4, onClick), composer), null, 0.0F, null, colors, composer, 390, 186);
                return unit;
            }
            case 6: {
                T.q_2 composer = (T.q_2) composerObject;
                if ((((Number) changedObject).intValue() & 3) == 2) {
                    if (composer.D()) {
                        composer.T();
                        return unit;
                    }
                }
                // Kinds 6 and 7 take their labels from ListContents instead of GroupLambdas;
                // otherwise they equal kinds 1 and 2.
                b0.a_2 label = ListContents.firstButtonLabel;
                P.V0_2.i(onClick, null, false, null, null, null, null, null, null, label, composer, 805306368, 510);
                return unit;
            }
            case 7: {
                T.q_2 composer = (T.q_2) composerObject;
                if ((((Number) changedObject).intValue() & 3) == 2) {
                    if (composer.D()) {
                        composer.T();
                        return unit;
                    }
                }
                b0.a_2 label = ListContents.secondButtonLabel;
                P.V0_2.i(onClick, null, false, null, null, null, null, null, null, label, composer, 805306368, 510);
                return unit;
            }
            case 8: {
                T.q_2 composer = (T.q_2) composerObject;
                if ((((Number) changedObject).intValue() & 3) == 2) {
                    if (composer.D()) {
                        composer.T();
                        return unit;
                    }
                }
                b0.a_2 icon = ListIconContent.icon;
                P.V0_2.f(onClick, null, false, null, null, icon, composer, 196608, 30);
                return unit;
            }
            case 9: {
                T.q_2 composer = (T.q_2) composerObject;
                if ((((Number) changedObject).intValue() & 3) == 2) {
                    if (composer.D()) {
                        composer.T();
                        return unit;
                    }
                }
                b0.a_2 icon = ListTextContent.navigationIcon;
                P.V0_2.f(onClick, null, false, null, null, icon, composer, 196608, 30);
                return unit;
            }
            case 10: {
                T.q_2 composer = (T.q_2) composerObject;
                if ((((Number) changedObject).intValue() & 3) == 2) {
                    if (composer.D()) {
                        composer.T();
                        return unit;
                    }
                }
                // Kind 10 mirrors kind 5, using the ListTextContent title and a nested kind-9
                // instance, so changing kind 9's icon changes this bar too.
                L3_2 colors = M3_2.a(AppTheme.colors(composer).topBar, composer);
                P.x_2.a(ListTextContent.title, null, b0.f_2.b(-546722325, new GroupScreenContent(9, onClick), composer), null, 0.0F, null, colors, composer, 390, 186);
                return unit;
            }
            case 11: {
                T.q_2 composer = (T.q_2) composerObject;
                if ((((Number) changedObject).intValue() & 3) == 2) {
                    if (composer.D()) {
                        composer.T();
                        return unit;
                    }
                }
                // Kind 11 and default both call NavigationButtons.back with the callback, so an
                // out-of-range kind still draws a back button instead of throwing.
                NavigationButtons.back(0, 2, composer, onClick, false);
                return unit;
            }
            case 12: {
                T.q_2 composer = (T.q_2) composerObject;
                if ((((Number) changedObject).intValue() & 3) == 2) {
                    if (composer.D()) {
                        composer.T();
                        return unit;
                    }
                }
                b0.a_2 label = DialogLambdas.firstButtonLabel;
                P.V0_2.i(onClick, null, false, null, null, null, null, null, null, label, composer, 805306368, 510);
                return unit;
            }
            case 13: {
                T.q_2 composer = (T.q_2) composerObject;
                if ((((Number) changedObject).intValue() & 3) == 2) {
                    if (composer.D()) {
                        composer.T();
                        return unit;
                    }
                }
                b0.a_2 label = DialogLambdas.secondButtonLabel;
                P.V0_2.i(onClick, null, false, null, null, null, null, null, null, label, composer, 805306368, 510);
                return unit;
            }
            case 14: {
                T.q_2 composer = (T.q_2) composerObject;
                if ((((Number) changedObject).intValue() & 3) == 2) {
                    if (composer.D()) {
                        composer.T();
                        return unit;
                    }
                }
                b0.a_2 label = DialogLambdas.thirdButtonLabel;
                P.V0_2.i(onClick, null, false, null, null, null, null, null, null, label, composer, 805306368, 510);
                return unit;
            }
            case 15: {
                T.q_2 composer = (T.q_2) composerObject;
                if ((((Number) changedObject).intValue() & 3) == 2) {
                    if (composer.D()) {
                        composer.T();
                        return unit;
                    }
                }
                // Kind 15 takes its label from EmptyStateContent and passes 805306374 as the flags
                // argument, where the other label buttons pass 805306368.
                b0.a_2 label = EmptyStateContent.buttonLabel;
                P.V0_2.i(onClick, null, false, null, null, null, null, null, null, label, composer, 805306374, 510);
                return unit;
            }
            default: {
                T.q_2 composer = (T.q_2) composerObject;
                if ((((Number) changedObject).intValue() & 3) == 2) {
                    if (composer.D()) {
                        composer.T();
                        return unit;
                    }
                }
                NavigationButtons.back(0, 2, composer, onClick, false);
                return unit;
            }
        }
    }
}
