/*
 * Supplies the fixed contents of the chat list's two load-more buttons; each lambda ignores its
 * scope and changed arguments.
 */
package app.chat3;

/** The labels of the chat list's load-more buttons. */
public final class ChatComposables {
    public static final h6.f_2 olderContent = (scope, composer, changed) -> label((T.q_2) composer, "加载更早的消息");
    public static final h6.f_2 newerContent = (scope, composer, changed) -> label((T.q_2) composer, "加载最新的消息");

    private ChatComposables() {
    }

    /**
     * Returns Unit so that each lambda can hand the result straight back.
     */
    private static Object label(T.q_2 composer, String text) {
        P.o3_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, true, 1, 1, null, null, composer, 0, 0, 0);
        return kotlin.Unit.INSTANCE;
    }
}
