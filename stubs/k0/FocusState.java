/* Stand-in for androidx.compose.ui.focus.FocusState: what onFocusChanged reports. */
package k0;

public final class FocusState {
    public final boolean isFocused;

    public FocusState(boolean isFocused) {
        this.isFocused = isFocused;
    }
}
