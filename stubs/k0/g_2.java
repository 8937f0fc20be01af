/* Stand-in for androidx.compose.ui.focus.FocusManager under its minified name: clearFocus takes the focus away. */
package k0;

public interface g_2 {
    void clearFocus(boolean force);
}
