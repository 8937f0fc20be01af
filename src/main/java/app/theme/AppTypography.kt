/* The app's own text styles beside the theme's: an amount of money is written large. */
package app.theme

object AppTypography {
    @JvmField val amount = N0.I_2(24f)
}
