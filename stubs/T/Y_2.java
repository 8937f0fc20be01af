/* Stand-in for androidx.compose.runtime.MutableState under its minified name. */
package T;

public interface Y_2 extends W0_2, MutableState {
    void setValue(Object value);
}
