package app.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.actions.BoundInvoker;
import app.chat.media.MediaItem;
import app.components.Components;
import app.content.PinnedItem;
import app.sync.ChatController;

/** Screens' parts: a group screen's frame, a media section and a pinned item's row. */
public final class ScreenComposables {
    private ScreenComposables() {
    }

    /** A group's screen: its content, and back. */
    public static void ControllerScreen(ChatController controller, Function2 content, Function0 onBack, T.q_2 composer,
            int changed) {
        composer.b0(-1140531467);
        Components.column(composer, null, () -> {
            Components.button(composer, "返回", true, onBack::invoke);
            content.invoke(composer, 0);
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new BoundInvoker(controller, content, onBack, changed, 0);
        }
    }

    /** A media item, which onOpen hears when it is opened. */
    public static void MediaSection(MediaItem item, Function1 onOpen, f0.q_2 modifier, T.q_2 composer, int changed) {
        composer.b0(1986355040);
        Components.row(composer, modifier, () -> {
            app.components.ChatUtils.renderMedia(item, composer, 0);
            Components.button(composer, "打开", true, () -> onOpen.invoke(item));
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new BoundInvoker(item, onOpen, modifier, changed, 8);
        }
    }

    /** A pinned item's row: open it or unpin it. */
    public static void PinnedItemRow(PinnedItem item, Function0 onOpen, Function0 onUnpin, T.q_2 composer, int changed) {
        composer.b0(-529714061);
        Components.row(composer, null, () -> {
            Components.text(composer, item.preview);
            Components.button(composer, "查看", true, onOpen::invoke);
            Components.button(composer, "取消置顶", true, onUnpin::invoke);
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            // BoundInvoker hands this kind's secondArg on before its firstArg.
            scope.d = new BoundInvoker(item, onUnpin, onOpen, changed, 15);
        }
    }
}
