/* Stand-in for androidx.compose.runtime.MutableFloatState. */
package T;

/**
 * A MutableState with a float setter.
 */
public interface MutableFloatState extends FloatState, MutableState {
    void setFloatValue(float value);
}
