/* Part of the Compose stand-in: the MutableIntState that mutableIntStateOf makes. */
package T;

public final class IntStateValue extends StateValue implements d0_2 {
    public IntStateValue(int value) {
        super(Integer.valueOf(value));
    }

    @Override
    public int f() {
        return ((Integer) getValue()).intValue();
    }

    @Override
    public void g(int value) {
        setValue(Integer.valueOf(value));
    }
}
