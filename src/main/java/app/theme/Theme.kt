/* The theme's colours in the composition: the light colours it starts from, the dark ones, and those of a chosen theme. */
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

    /** The dark colours: the "dark" preset's, and the automatic theme's at night. */
    @JvmField
    val dark = AppColors(
        hintText = 0xFF86909C,
        divider = 0xFF2E3033,
        accent = 0xFF4C9AFF,
        chipBackground = 0xFF2A2C2F,
        chipText = 0xFFE5E6EB,
        topBar = 0xFF1F2023,
        card = 0xFF242528,
    )

    /** The colours of the chosen theme: a preset names light or dark colours, a colour ("#RRGGBB") is the accent; dark overrides the preset. */
    @JvmStatic
    fun colors(spec: ThemeSpec?, dark: Boolean): AppColors {
        val base = if (dark || spec?.kind == ThemeKind.PRESET && spec.value == "dark") this.dark else defaults
        return if (spec?.kind == ThemeKind.COLOR) base.copy(accent = 0xFF000000 or spec.value.removePrefix("#").toLong(16)) else base
    }
}

object ThemeLocals {
    @JvmField
    val current = T.X0_2 { ConstantSupplier(25).invoke() }
}
