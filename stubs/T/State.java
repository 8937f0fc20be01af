/* Stand-in for androidx.compose.runtime.State under its readable name. */
package T;

public interface State {
    Object getValue();
}
