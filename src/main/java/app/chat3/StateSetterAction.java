/* Sets a schedule state: 9 and 10 open the time picker for the start or the end, 11 every day, 12 Monday to Friday. */
package app.chat3;

public final class StateSetterAction implements h6.a_2 {
    private final int kind;
    private final T.Y_2 state;

    public StateSetterAction(int kind, T.Y_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object d() {
        switch (kind) {
            case 9:
                state.setValue("start");
                break;
            case 10:
                state.setValue("end");
                break;
            case 11:
                state.setValue(127);
                break;
            case 12:
                state.setValue(31);
                break;
            default:
                throw new IllegalArgumentException("StateSetterAction kind " + kind);
        }
        return kotlin.Unit.INSTANCE;
    }
}
