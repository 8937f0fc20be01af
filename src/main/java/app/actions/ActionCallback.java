package app.actions;

/** A no-argument action: kind 17 runs its callback (a search) with no value of its own. */
public final class ActionCallback implements h6.a_2 {
    public final int kind;
    public final h6.c_2 callback;

    public ActionCallback(int kind, h6.c_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Object d() {
        return callback.c(T5.A_2.a);
    }
}
