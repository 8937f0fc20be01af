/* Stand-in for androidx.compose.ui.text.style.TextAlign (boxed) under its minified name: 6 is End; kept and ignored. */
package Y0;

public final class i_2 {
    public final int value;

    public i_2(int value) {
        this.value = value;
    }
}
