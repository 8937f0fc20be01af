package app.chat2;

/** Online support: its entry in a chat, its button and the notices that support shows. */
public final class SupportActions {
    private SupportActions() {
    }

    // ---- The chat screen's part ----

    /** Opens online support from a chat's support message. */
    public static void openOnlineSupport(ChatViewModel viewModel) {
        viewModel.openSupport();
    }

    // ---- Composables that the restart lambdas replay ----

    /** Support's content: its text, and contact support, which onContact hears with that text. */
    public static void SupportContent(String text, kotlin.jvm.functions.Function1 onContact, f0.q_2 modifier,
            T.q_2 composer, int changed) {
        composer.b0(-1108637540);
        app.components.Components.column(composer, modifier, () -> {
            app.components.Components.text(composer, text);
            app.components.Components.button(composer, "联系客服", true, () -> onContact.invoke(text));
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new app.actions.BoundInvoker(text, onContact, modifier, changed, 17);
        }
    }

    /** Support's button: its title. */
    public static void SupportButton(int changed, T.q_2 composer, f0.q_2 modifier, kotlin.jvm.functions.Function0 onClick,
            String title, boolean enabled) {
        composer.b0(1195320463);
        P.V0_2.i(onClick::invoke, modifier, enabled, null, null, null, null, null, null, (h6.f_2) (s, c, ch) -> {
            app.components.Components.text((T.q_2) c, title);
            return kotlin.Unit.INSTANCE;
        }, composer, 0, 0);
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new app.actions.ScreenLambda(title, enabled, onClick, modifier, changed);
        }
    }

    /** A banner's text. */
    public static void showBanner(app.sync.BannerState banner, T.q_2 composer, int changed) {
        composer.b0(-1958413862);
        app.components.Components.text(composer, banner.text);
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new app.actions.ActionDispatcher(changed, 0, banner);
        }
    }

    /** A tip's text. */
    public static void showTip(app.sync.TipState tip, T.q_2 composer, int changed) {
        composer.b0(-499270591);
        app.components.Components.text(composer, tip.text);
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new app.actions.ActionDispatcher(changed, 1, tip);
        }
    }

    /** value.sp: a TextUnit in sp, its type (sp) in the high 32 bits and the float value in the low. */
    public static long sp(int value) {
        return 0x100000000L | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }
}
