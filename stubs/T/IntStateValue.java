/* Part of the Compose stand-in: the MutableIntState that mutableIntStateOf makes; a new value recomposes the roots. */
package T;

public final class IntStateValue extends StateValue implements d0_2 {
    public IntStateValue(int value) {
        super(value);
    }

    @Override
    public int f() {
        return (Integer) getValue();
    }

    @Override
    public void g(int value) {
        setValue(value);
    }
}
