/* The app's theme as the composables read it: its colours in the composition. */
package app.theme

import app.ui.theme.AppColors

object AppTheme {
    @JvmStatic
    fun colors(composer: T.q_2): AppColors = AppColors.current(composer)
}
