/* Part of the Compose stand-in: the MutableFloatState that mutableFloatStateOf makes; g(value) sets it. */
package T;

public final class FloatStateValue extends StateValue implements MutableFloatState {
    public FloatStateValue(float value) {
        super(value);
    }

    public void g(float value) {
        setValue(value);
    }

    @Override
    public float getFloatValue() {
        return (Float) getValue();
    }

    @Override
    public void setFloatValue(float value) {
        setValue(value);
    }
}
