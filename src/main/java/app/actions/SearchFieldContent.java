/* The group list's search field (kinds 12 and 14): typing writes the query state that narrows the list. */
package app.actions;

public final class SearchFieldContent implements h6.f_2 {
    public final int kind;
    public final T.Y_2 query;

    public SearchFieldContent(int kind, T.Y_2 query) {
        this.kind = kind;
        this.query = query;
    }

    @Override
    public Object k(Object scope, Object composerObject, Object changed) {
        T.q_2 composer = (T.q_2) composerObject;
        P.J1_2.a(query.getValue(), value -> {
            query.setValue(value);
            return T5.A_2.a;
        }, f0.n_2.b, true, false, null, null, "搜索群聊", null, null, null, null, null, false, null, null, null, true, 1, 1,
                null, null, null, composer, 0, 0, 0, 0);
        return T5.A_2.a;
    }
}
