/*
 * Stand-in for androidx.core.view.WindowInsetsControllerCompat under its minified name, as its pre-API-30
 * implementation works: the light status and navigation bar appearances are the decor view's system UI flags.
 * I is setAppearanceLightStatusBars; l is the implementation, whose g sets the light navigation bars.
 */
package V;

import android.view.View;
import android.view.Window;

public final class a_2 {
    public final p1.X_2 l;
    private final View decor;

    public a_2(Window window, View view) {
        this.decor = window.getDecorView();
        this.l = new p1.X_2(decor);
    }

    public boolean isAppearanceLightStatusBars() {
        return (decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }

    public boolean isAppearanceLightNavigationBars() {
        return (decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) != 0;
    }

    public void I(boolean light) {
        p1.X_2.flag(decor, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }
}
