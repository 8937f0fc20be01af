package app.actions;

/** A menu's follow-up: kind 11 runs its callback once what the menu started is done. */
public final class MenuAction implements h6.a_2 {
    public final int kind;
    public final h6.a_2 callback;

    public MenuAction(int kind, h6.a_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Object d() {
        return callback != null ? callback.d() : T5.A_2.a;
    }
}
