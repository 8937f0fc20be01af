/* The theme's colours in the composition, and the light colours it starts from. */
package app.theme

import app.actions.ConstantSupplier
import app.ui.theme.AppColors

object ThemeDefaults {
    @JvmField
    val defaults = AppColors(
        hintText = 0xFF8A8F99,
        divider = 0xFFE5E6EB,
        accent = 0xFF1F7AE0,
        chipBackground = 0xFFF0F2F5,
        chipText = 0xFF1D2129,
    )
}

object ThemeLocals {
    @JvmField
    val current = T.X0_2 { ConstantSupplier(25).invoke() }
}
