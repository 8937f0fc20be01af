/* Stand-in for androidx.compose.runtime.FloatState. */
package T;

public interface FloatState extends State {
    float getFloatValue();
}
