/* Kind 13 chooses days of one's own: unless they are already, the days become Monday alone, to be picked from there. */
package app.actions;

public final class ToggleAction implements h6.a_2 {
    private final int kind;
    private final T.Y_2 days;
    private final boolean custom;

    public ToggleAction(int kind, T.Y_2 days, boolean custom) {
        this.kind = kind;
        this.days = days;
        this.custom = custom;
    }

    @Override
    public Object d() {
        if (kind != 13) {
            throw new IllegalArgumentException("ToggleAction kind " + kind);
        }
        if (!custom) {
            days.setValue(1);
        }
        return T5.A_2.a;
    }
}
