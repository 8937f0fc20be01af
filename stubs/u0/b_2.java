/* Stand-in for androidx.compose.ui.hapticfeedback.HapticFeedback under its minified name: a(type) performs it. */
package u0;

public interface b_2 {
    void a(int type);
}
