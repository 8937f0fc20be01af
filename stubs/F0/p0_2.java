/* Stand-in for androidx.compose.ui.platform.ClipboardManager under its minified name: a(text) is setText(text). */
package F0;

public interface p0_2 {
    void a(N0.f_2 text);
}
