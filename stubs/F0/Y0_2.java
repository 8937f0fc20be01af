/* Stand-in for androidx.compose.ui.platform.SoftwareKeyboardController under its minified name. */
package F0;

public interface Y0_2 {
    void show();

    void hide();
}
