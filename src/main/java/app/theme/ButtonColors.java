package app.theme;

import app.ui.theme.AppColors;

/**
 * The button colours the emoji panel reads: current(composer) gives the theme's colours in the composition
 * (AppColors), with accent the accent and neutral the neutral background of a button.
 */
public final class ButtonColors {
    public final long accent;
    public final long neutral;

    private ButtonColors(long accent, long neutral) {
        this.accent = accent;
        this.neutral = neutral;
    }

    public static ButtonColors current(T.q_2 composer) {
        AppColors colors = AppColors.current(composer);
        return new ButtonColors(colors.accent, colors.chipBackground);
    }
}
