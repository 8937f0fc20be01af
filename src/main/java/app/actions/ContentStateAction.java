package app.actions;

/**
 * A list's state item: kind 2 the error text with a retry, kind 3 the empty state (or, while searching, that
 * nothing matched the query) with its action.
 */
public final class ContentStateAction implements h6.f_2 {
    public final int kind;
    public final h6.a_2 action;
    public final String text;

    public ContentStateAction(int kind, h6.a_2 action, String text) {
        this.kind = kind;
        this.action = action;
        this.text = text;
    }

    @Override
    public Object k(Object scope, Object composerObj, Object changed) {
        T.q_2 composer = (T.q_2) composerObj;
        E0.LayoutNode.emit(composer, null, new C0.I_2(C0.I_2.ROW), () -> {
            String line = kind == 2 ? text : text.isEmpty() ? "暂无会话" : "没有匹配“" + text + "”的会话";
            P.o3_2.b(line, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, true, 2, 1, null, null, composer, 0, 0, 0);
            P.V0_2.i(action, null, true, null, null, null, null, null, null, (h6.f_2) (s, c, ch) -> {
                P.o3_2.b(kind == 2 ? "重试" : "刷新", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, true, 1, 1,
                        null, null, (T.q_2) c, 0, 0, 0);
                return T5.A_2.a;
            }, composer, 0, 0);
        });
        return T5.A_2.a;
    }
}
