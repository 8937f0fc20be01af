/* Part of the Compose stand-in: the MutableState that mutableStateOf makes; a new value recomposes the roots. */
package T;

import java.util.Objects;

public class StateValue implements Y_2 {
    private Object value;

    public StateValue(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        if (!Objects.equals(this.value, value)) {
            this.value = value;
            Recomposer.invalidate();
        }
    }

    @Override
    public String toString() {
        return "MutableState(value=" + value + ")";
    }
}
