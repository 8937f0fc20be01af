/* A chat's theme: a preset or a colour, picked in the theme editor and kept per chat. */
package app.theme

import android.content.SharedPreferences

enum class ThemeKind { PRESET, COLOR }

/** A preset background, by name. */
data class PresetTheme(@JvmField val name: String)

/** A plain colour background, as "#RRGGBB". */
data class ColorTheme(@JvmField val value: String)

/** A chat's theme: the background (a preset's name or a colour), how much it is dimmed (percent), the bubbles' corner radius and the background's blur (dp). */
data class ThemeSpec(
    @JvmField val kind: ThemeKind,
    @JvmField val value: String,
    @JvmField val dimPercent: Int,
    @JvmField val bubbleRadiusDp: Int,
    @JvmField val blurDp: Int,
)

/** The chats' themes, kept in the app's settings under their chat's key. */
class ThemeStore(private val settings: SharedPreferences) {
    fun save(key: String, spec: ThemeSpec) {
        settings.edit()
            .putString("theme.$key", listOf(spec.kind.name, spec.value, spec.dimPercent, spec.bubbleRadiusDp, spec.blurDp).joinToString("|"))
            .apply()
    }

    fun load(key: String): ThemeSpec? {
        val parts = settings.getString("theme.$key", null)?.split("|") ?: return null
        return ThemeSpec(ThemeKind.valueOf(parts[0]), parts[1], parts[2].toInt(), parts[3].toInt(), parts[4].toInt())
    }
}

object ThemeEditor {
    /** Keeps the theme for the chat's key and shows it. */
    @JvmStatic
    fun applyTheme(store: ThemeStore, key: String, state: T.MutableState, spec: ThemeSpec) {
        store.save(key, spec)
        state.setValue(spec)
    }
}
