package app.content;

import app.chat3.ComposeCallbackLambda;
import app.chat3.ComposeIndexLambda;
import app.conversation.DialogState;

/** The chat screen's dialog, shown inline over the list, and the "i/n" label of a position among several. */
public final class ChatContentKt {
    private ChatContentKt() {
    }

    /** A dialog with its title and message and two buttons: 确定 runs onConfirm, 取消 runs onDismiss. */
    public static void DialogContent(DialogState state, boolean animated, h6.a_2 onConfirm, h6.a_2 onDismiss,
            T.q_2 composer, int changed) {
        composer.b0(-1624331861);
        E0.LayoutNode.emit(composer, null, new C0.I_2(C0.I_2.COLUMN), () -> {
            text(composer, state.getTitle());
            text(composer, state.getMessage());
            E0.LayoutNode.emit(composer, null, new C0.I_2(C0.I_2.ROW), () -> {
                button(composer, "确定", onConfirm);
                button(composer, "取消", onDismiss);
            });
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ComposeCallbackLambda(state, animated, onConfirm, onDismiss, changed, 0);
        }
    }

    /** index counted from 1, over count: "2/5". */
    public static void IndexContent(int index, int count, T.q_2 composer, int changed) {
        composer.b0(1938072245);
        text(composer, (index + 1) + "/" + count);
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ComposeIndexLambda(index, count, changed);
        }
    }

    static void text(T.q_2 composer, String value) {
        P.o3_2.b(value, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, true, 1, 1, null, null, composer, 0, 0, 0);
    }

    static void button(T.q_2 composer, String label, h6.a_2 onClick) {
        P.V0_2.i(onClick, null, true, null, null, null, null, null, null, (scope, c, changed) -> {
            text((T.q_2) c, label);
            return kotlin.Unit.INSTANCE;
        }, composer, 0, 0);
    }
}
