/* Stand-in for androidx.compose.runtime.MutableState under its readable name. */
package T;

public interface MutableState extends app.runtime.MutableStateValue {
    void setValue(Object value);
}
