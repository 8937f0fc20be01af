package app.components;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.actions.BoundInvoker;
import app.sync.SyncItem;

/** The app's small composables: a text, a button, a column or row, a sync item's card, a titled section, a toggle. */
public final class Components {
    /** The scope handed to a section's content; nothing is read from it. */
    private static final Object COLUMN_SCOPE = new Object();

    private Components() {
    }

    public static void text(T.q_2 composer, String value) {
        P.o3_2.b(value, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, true, 1, 1, null, null, composer, 0, 0, 0);
    }

    public static void button(T.q_2 composer, String label, boolean enabled, h6.a_2 onClick) {
        P.V0_2.i(onClick, null, enabled, null, null, null, null, null, null,
                (scope, c, changed) -> {
                    text((T.q_2) c, label);
                    return kotlin.Unit.INSTANCE;
                }, composer, 0, 0);
    }

    public static void column(T.q_2 composer, f0.q_2 modifier, Runnable content) {
        E0.LayoutNode.emit(composer, modifier, new C0.I_2(C0.I_2.COLUMN), content);
    }

    public static void row(T.q_2 composer, f0.q_2 modifier, Runnable content) {
        E0.LayoutNode.emit(composer, modifier, new C0.I_2(C0.I_2.ROW), content);
    }

    /** A sync item's card: open it (onOpen hears the item) or dismiss it. */
    public static void SyncItemCard(SyncItem item, Function1 onOpen, Function0 onDismiss, T.q_2 composer, int changed) {
        composer.b0(1530982607);
        row(composer, null, () -> {
            button(composer, "打开", true, () -> onOpen.invoke(item));
            button(composer, "关闭", true, onDismiss::invoke);
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new BoundInvoker(item, onOpen, onDismiss, changed, 2);
        }
    }

    /** A section: its title over its content. */
    public static void TitledSection(String title, f0.q_2 modifier, Function3 content, T.q_2 composer, int changed) {
        composer.b0(-703214588);
        column(composer, modifier, () -> {
            text(composer, title);
            content.invoke(COLUMN_SCOPE, composer, 0);
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new BoundInvoker(title, modifier, content, changed, 10);
        }
    }

    /** A row with its title and a switch that shows on or off (a null checked counts as off). */
    public static void ToggleRow(String title, Boolean checked, Function0 onToggle, T.q_2 composer, int changed) {
        composer.b0(389016825);
        row(composer, null, () -> {
            text(composer, title);
            button(composer, Boolean.TRUE.equals(checked) ? "开" : "关", true, onToggle::invoke);
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new BoundInvoker(title, checked, onToggle, changed, 22);
        }
    }
}
