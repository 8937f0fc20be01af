/*
 * The account screens: the entry buttons, the theme screen (the automatic dark mode, a preset, an accent colour), with
 * the colours of the chosen theme given to every screen, the password page and the friend requests.
 */
package app.conversation;

import java.util.Locale;

import app.actions.ActionTask;
import app.chat2.ChatViewModel;
import app.chat2.DeferredActionRunner;
import app.api.UserProfile;
import app.components.Components;
import app.password.PasswordController;
import app.password.PasswordState;
import app.theme.ColorTheme;
import app.theme.PresetTheme;
import app.theme.ThemeLocals;
import app.ui.theme.AppColors;

/**
 * Static-only renderer for the account pages; which page shows depends on the string in
 * viewModel.accountScreen.
 */
public final class ThemeScreens {
    private ThemeScreens() {
    }

    /** The account entries: each opens its screen. */
    public static void entries(ChatViewModel viewModel, T.q_2 composer) {
        // 主题 and 修改密码 set accountScreen directly; 新的朋友 goes through openFriendRequests instead.
        Components.button(composer, "主题", true, () -> {
            viewModel.accountScreen.setValue("theme");
            return kotlin.Unit.INSTANCE;
        });
        Components.button(composer, "修改密码", true, () -> {
            viewModel.accountScreen.setValue("password");
            return kotlin.Unit.INSTANCE;
        });
        Components.button(composer, "新的朋友", true, () -> {
            viewModel.openFriendRequests();
            return kotlin.Unit.INSTANCE;
        });
    }

    /** The screens with the chosen theme's colours. */
    public static Object themed(ChatViewModel viewModel, T.q_2 composer, h6.e_2 content, Object changed) {
        // Wraps the content in a CompositionLocal provider, so every screen composed inside it
        // reads viewModel.colors() through ThemeLocals.current; changed is passed through to the
        // content unchanged.
        composer.provide(ThemeLocals.current, viewModel.colors(), () -> content.l(composer, changed));
        return kotlin.Unit.INSTANCE;
    }

    /** The open account screen. */
    public static void screen(ChatViewModel viewModel, T.q_2 composer) {
        // Only "password" and "friends" are matched; any other value, null included, shows the
        // theme page.
        if ("password".equals(viewModel.accountScreen.getValue())) {
            password(viewModel, composer);
        } else if ("friends".equals(viewModel.accountScreen.getValue())) {
            friends(viewModel, composer);
        } else {
            theme(viewModel, composer);
        }
    }

    /**
     * The password page: the old password, the new one twice; 提交 checks them (ActionTask 25) and asks to confirm,
     * 确认 changes it over the backend, and once it is changed the three fields are emptied (DispatchAction kind 1, which
     * also turns the confirmed flag off). 返回 is the back step (ActionTask's default kind), which leaves the page.
     */
    private static void password(ChatViewModel viewModel, T.q_2 composer) {
        // The three drafts and the confirmed flag are kept in state holders, so they survive
        // recompositions while the page is open.
        T.Y_2 old = ConversationScreenKt.state(composer, 1300, "");
        T.Y_2 next = ConversationScreenKt.state(composer, 1301, "");
        T.Y_2 repeat = ConversationScreenKt.state(composer, 1302, "");
        T.Y_2 confirmed = ConversationScreenKt.state(composer, 1305, Boolean.FALSE);
        PasswordController controller = viewModel.password;
        // state and done are read once per composition, and the effect and the sections below use
        // these values.
        PasswordState state = controller.stateHolder.getValue();
        String done = controller.getState().getValue().getMessage();
        // The effect is keyed on submitting, so it runs again each time that flag flips. Example:
        // after 确认, submitting goes true then false; with a message in done and confirmed true,
        // kind 1 empties the fields. If confirmed is false, a message alone does nothing.
        androidx.compose.runtime.EffectsKt.LaunchedEffect(state.submitting, (scope, continuation) -> {
            if (!state.submitting && done != null && (Boolean) confirmed.getValue()) {
                new screens.DispatchAction(new model.FormFields(old, next, repeat), 1, confirmed).d();
            }
            return kotlin.Unit.INSTANCE;
        }, composer);
        Components.column(composer, null, () -> {
            Components.row(composer, null, () -> {
                // onExit clears accountScreen and is handed to ActionTask kind 26. The state is
                // passed as a lambda, so it is read when 返回 is pressed, not when the page was
                // composed.
                kotlin.jvm.functions.Function0 onExit = () -> {
                    viewModel.accountScreen.setValue(null);
                    return kotlin.Unit.INSTANCE;
                };
                Components.button(composer, "返回", true, () -> new ActionTask(null, (T.State) () ->
                        controller.stateHolder.getValue(), (Object) controller, (Object) onExit, 26).invoke());
                Components.text(composer, "修改密码");
            });
            field(composer, old, "原密码");
            field(composer, next, "新密码");
            field(composer, repeat, "再次输入新密码");
            // Disabled while a submission runs; kind 25 gets the controller and all three drafts.
            Components.button(composer, "提交", !state.submitting,
                    () -> new ActionTask(controller, repeat, (Object) old, (Object) next, 25).invoke());
            ConversationScreenKt.section(composer, 1303, () -> {
                if (state.error != null) {
                    Components.text(composer, state.error);
                }
                if (state.confirmTitle != null) {
                    Components.text(composer, state.confirmTitle);
                    Components.text(composer, state.confirmMessage);
                    // confirmed is set before confirm() starts the change, so when the effect sees
                    // submitting turn off it already sees true.
                    Components.button(composer, "确认", true, () -> {
                        confirmed.setValue(Boolean.TRUE);
                        controller.confirm();
                        return kotlin.Unit.INSTANCE;
                    });
                }
                if (done != null) {
                    Components.text(composer, done);
                }
            });
        });
    }

    /** The accounts asking to be friends, each with 接受, which opens the chat with the new friend. */
    private static void friends(ChatViewModel viewModel, T.q_2 composer) {
        Components.column(composer, null, () -> {
            top(viewModel, composer, "新的朋友");
            ConversationScreenKt.section(composer, 1304, () -> {
                // Each item is cast to UserProfile, so the list must hold only UserProfile
                // objects.
                for (Object item : (java.util.List<?>) viewModel.friendRequests.getValue()) {
                    UserProfile user = (UserProfile) item;
                    Components.row(composer, null, () -> {
                        Components.text(composer, user.getNickname());
                        Components.button(composer, "接受", true, () -> {
                            viewModel.acceptFriend(user.getId());
                            return kotlin.Unit.INSTANCE;
                        });
                    });
                }
            });
        });
    }

    /** A page's top: 返回 closes it, and the page's error goes with it. */
    private static void top(ChatViewModel viewModel, T.q_2 composer, String title) {
        Components.row(composer, null, () -> {
            Components.button(composer, "返回", true, () -> {
                viewModel.accountScreen.setValue(null);
                viewModel.logMessage(null);
                return kotlin.Unit.INSTANCE;
            });
            Components.text(composer, title);
        });
        // The view model's error is shown under every page that uses this top.
        if (viewModel.getErrorMessage().getValue() != null) {
            Components.text(composer, viewModel.getErrorMessage().getValue());
        }
    }

    /**
     * Each edit is written straight into the given holder, so the holder is the field's only
     * storage.
     */
    private static void field(T.q_2 composer, T.Y_2 value, String hint) {
        P.J1_2.a(value.getValue(), text -> {
            value.setValue(text);
            return kotlin.Unit.INSTANCE;
        }, f0.n_2.b, true, false, null, null, hint, null, null, null, null, null, false, null, null, null, true, 1, 1,
                null, null, null, composer, 0, 0, 0, 0);
    }

    private static void theme(ChatViewModel viewModel, T.q_2 composer) {
        Components.column(composer, null, () -> {
            top(viewModel, composer, "主题");
            Components.text(composer, "深色模式");
            // Each pair is the stored value and its label. The stored value is compared with
            // themeMode to place the ✓, and after the runner applies the value, saveThemeMode
            // persists it.
            String[][] modes = {{"off", "关闭"}, {"always", "一直开启"}, {"scheduled", "定时开启（22:00～07:00）"}};
            for (String[] mode : modes) {
                boolean selected = mode[0].equals(viewModel.themeMode.getValue());
                Components.button(composer, (selected ? "✓ " : "") + mode[1], true, () -> {
                    new DeferredActionRunner(mode[0], 25, viewModel.themeMode).d();
                    viewModel.saveThemeMode();
                    return kotlin.Unit.INSTANCE;
                });
            }
            Components.text(composer, "预设");
            String[][] presets = {{"light", "浅色"}, {"dark", "深色"}};
            for (String[] preset : presets) {
                // Kind 17 gets a PresetTheme, the theme store, appTheme and the "app" key.
                Components.button(composer, preset[1], true, () -> new ActionTask(new PresetTheme(preset[0]),
                        viewModel.themeStore, (Object) viewModel.appTheme, "app", 17).invoke());
            }
            Components.text(composer, "颜色");
            String[][] colors = {{"#1F7AE0", "蓝色"}, {"#07C160", "绿色"}, {"#FA5151", "红色"}};
            for (String[] color : colors) {
                // The colours are passed as hex strings inside a ColorTheme to kind 18, with the
                // same store, target and key as the presets.
                Components.button(composer, color[1], true, () -> new ActionTask(new ColorTheme(color[0]),
                        viewModel.themeStore, (Object) viewModel.appTheme, "app", 18).invoke());
            }
            // Reads the colours provided by themed. The mask drops the alpha byte so %06X prints
            // six digits, for example 0xFF1F7AE0 becomes 1F7AE0.
            AppColors shown = AppColors.current(composer);
            Components.text(composer, String.format(Locale.ROOT, "当前颜色：强调 #%06X，卡片 #%06X", shown.accent & 0xFFFFFF,
                    shown.card & 0xFFFFFF));
        });
    }
}
