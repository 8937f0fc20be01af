/* The app's colours, as the screens read them from the theme in the composition. */
package app.ui.theme

import app.theme.ThemeLocals

data class AppColors(
    @JvmField val hintText: Long,
    @JvmField val divider: Long,
    @JvmField val accent: Long,
    @JvmField val chipBackground: Long,
    @JvmField val chipText: Long,
    /** The top bars' background. */
    @JvmField val topBar: Long = 0xFFF7F7F7,
    /** The cards' background. */
    @JvmField val card: Long = 0xFFFFFFFF,
    /** Plain text and values. */
    @JvmField val text: Long = 0xFF1F1F1F,
) {
    companion object {
        @JvmStatic
        fun current(composer: T.q_2): AppColors = composer.l(ThemeLocals.current) as AppColors
    }
}
