/* Stand-in for androidx.compose.ui.unit.Dp: a length in density-independent pixels. */
package Z0;

public final class Dp {
    private final float value;

    public Dp(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Dp && ((Dp) other).value == value;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(value);
    }

    @Override
    public String toString() {
        // NaN gives "NaN.dp" in this stub, where Compose prints "Dp.Unspecified".
        return value + ".dp";
    }
}
