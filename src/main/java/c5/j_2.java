package c5;

import app.ui.theme.AppColors;

/**
 * The app's colours under the name the emoji panel reads them by: d(composer) gives the theme's colours in the
 * composition (AppColors), with a the accent and h the neutral background of a button.
 */
public final class j_2 {
    public final long a;
    public final long h;

    private j_2(long a, long h) {
        this.a = a;
        this.h = h;
    }

    public static j_2 d(T.q_2 composer) {
        AppColors colors = AppColors.current(composer);
        return new j_2(colors.accent, colors.chipBackground);
    }
}
