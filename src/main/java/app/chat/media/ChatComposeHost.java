/*
 * Hosts composable content outside the normal layout by adding a ComposeView to the activity's
 * content view. When no activity is found, it falls back to an inline full-size box. The view is
 * remembered per content view and given this composition as parent. A remembered effect built from
 * the container and view is passed with them to T.d_2.d. Both exit paths register a RecomposeBlock
 * so the call can be replayed with the same content and flags.
 */
package app.chat.media;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import callbacks.ActionCallbackWrapper;
import effects.ComposeHolder;
import recompose.RecomposeBlock;
import kotlin.jvm.internal.Intrinsics;

public abstract class ChatComposeHost {
    /**
     * Used as the last of the four padding values in withDefaultPadding.
     */
    public static final float padding = 8;

    // Shows the content in a ComposeView added to the activity's content view,
    // or inline in a full-size box when no activity is available.
    public static final void attachToActivityContent(b0.a_2 content, T.q_2 composer, int changed) {
        composer.b0(1875629161);
        int dirty;
        // If the caller left the two low bits clear, composer.i(content) adds 4 or 2 to the mask
        // before it is ORed with changed.
        if ((changed & 6) == 0) {
            dirty = (composer.i(content) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The body is skipped through composer.T() only when those bits read 2 and composer.D()
        // returns true.
        if ((dirty & 3) != 2 || !composer.D()) {
            Context context = (Context) composer.l(AndroidCompositionLocals_androidKt.b);
            // Walk the ContextWrapper chain up to the hosting Activity.
            while (true) {
                if (!(context instanceof Activity)) {
                    if (context instanceof ContextWrapper) {
                        Context baseContext = ((ContextWrapper) context).getBaseContext();
                        Intrinsics.checkNotNullExpressionValue(baseContext, "getBaseContext(...)");
                        context = baseContext;
                    } else {
                        context = null;
                        break;
                    }
                } else {
                    break;
                }
            }
            // context is null when the chain ended on a non-wrapper context, and that leads to the
            // inline fallback below.
            Activity activity = (Activity) context;
            ViewGroup viewGroup = activity != null ? activity.findViewById(android.R.id.content) : null;
            composer.Z(-4937810);
            if (viewGroup == null) {
                FillElement fillElement = androidx.compose.foundation.layout.d_2.c;
                C0.I_2 measurePolicy = w.q_2.e(f0.b_2.k, false);
                int compoundKeyHash = composer.P;
                T.j0_2 localMap = composer.n();
                f0.q_2 modifier = f0.a_2.d(composer, fillElement);
                E0.i_2 constructor = E0.j_2.b;
                if (!(composer.a instanceof T.e_2)) {
                    T.d_2.O();
                    throw null;
                }
                composer.d0();
                if (composer.O) {
                    composer.m(constructor);
                } else {
                    composer.m0();
                }
                T.d_2.g0(composer, E0.j_2.f, measurePolicy);
                T.d_2.g0(composer, E0.j_2.e, localMap);
                E0.h_2 setCompoundKeyHash = E0.j_2.g;
                if (composer.O || !Intrinsics.areEqual(composer.O(), compoundKeyHash)) {
                    n.i_2.o(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash);
                }
                T.d_2.g0(composer, E0.j_2.d, modifier);
                // Only the content's bits (0xe) are passed on, so a dirty of 0x16 becomes 0x6.
                content.l(composer, dirty & 0xe);
                composer.q(true);
                composer.q(false);
                T.o0_2 inlineScope = composer.u();
                if (inlineScope != null) {
                    // This path returns early, so it sets its own replay block with tag 8 instead
                    // of the tag-9 block at the end.
                    inlineScope.d = new RecomposeBlock(content, changed, 8);
                }
                return;
            }
            composer.q(false);
            T.o_2 parentContext = T.d_2.b0(composer);
            T.Y_2 currentContent = T.d_2.c0(content, composer);
            composer.Z(-4929386);
            // A new ComposeView is made only when the content view differs from the remembered one
            // or nothing is remembered yet. This keeps one view per container across
            // recompositions.
            boolean viewChanged = composer.g(viewGroup);
            Object rememberedView = composer.O();
            T.S_2 empty = T.m_2.a;
            if (viewChanged || rememberedView == empty) {
                Context viewContext = viewGroup.getContext();
                Intrinsics.checkNotNullExpressionValue(viewContext, "getContext(...)");
                F0.s0_2 newComposeView = new F0.s0_2(viewContext);
                rememberedView = newComposeView;
                newComposeView.setParentCompositionContext(parentContext);
                // The view's content reads currentContent, the holder produced from content,
                // rather than content itself.
                newComposeView.setContent(new b0.a_2(new ActionCallbackWrapper(3, currentContent), true, -1425529737));
                composer.j0(rememberedView);
            }
            F0.s0_2 composeView = (F0.s0_2) rememberedView;
            composer.q(false);
            composer.Z(-4919687);
            // Both checks always run because | does not short-circuit.
            boolean effectChanged = composer.i(viewGroup) | composer.i(composeView);
            Object rememberedEffect = composer.O();
            if (effectChanged || rememberedEffect == empty) {
                rememberedEffect = new ComposeHolder(viewGroup, 6, composeView);
                composer.j0(rememberedEffect);
            }
            h6.c_2 effect = (h6.c_2) rememberedEffect;
            composer.q(false);
            T.d_2.d(viewGroup, composeView, effect, composer);
        } else {
            composer.T();
        }
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new RecomposeBlock(content, changed, 9);
        }
    }

    public static final f0.q_2 withDefaultPadding(f0.q_2 modifier) {
        Intrinsics.checkNotNullParameter(modifier, "<this>");
        return androidx.compose.foundation.layout.a_2.p(w.c_2.j(w.c_2.l(modifier)), 0.0f, 0.0f, 0.0f, padding, 7);
    }
}
