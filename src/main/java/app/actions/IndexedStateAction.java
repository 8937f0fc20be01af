/* Kind 3 turns the day at index (bit index of the days' mask) on or off. */
package app.actions;

public final class IndexedStateAction implements h6.a_2 {
    private final int index;
    private final T.Y_2 days;
    private final int kind;

    public IndexedStateAction(int index, T.Y_2 days, int kind) {
        this.index = index;
        this.days = days;
        this.kind = kind;
    }

    @Override
    public Object d() {
        if (kind != 3) {
            throw new IllegalArgumentException("IndexedStateAction kind " + kind);
        }
        days.setValue(((Number) days.getValue()).intValue() ^ (1 << index));
        return T5.A_2.a;
    }
}
