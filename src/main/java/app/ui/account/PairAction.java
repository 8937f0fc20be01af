/* A profile action over two values: kind 2 opens the row's edit dialog, kind 3 clears the birthday and closes its dialog. */
package app.ui.account;

import app.model.InfoRow;

public final class PairAction implements h6.a_2 {
    private final Object first;
    private final int kind;
    private final Object second;

    public PairAction(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public Object d() {
        switch (kind) {
            case 2:
                ((T.Y_2) second).setValue(((InfoRow) first).label);
                return kotlin.Unit.INSTANCE;
            case 3:
                ((AccountViewModel) first).clearBirthday((h6.a_2) second);
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("PairAction kind " + kind);
        }
    }
}
