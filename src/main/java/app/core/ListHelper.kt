/*
 * Holds the application context for the parts that need it, such as the OpenIM session; its composables draw a
 * list's selected section and its toggle rows.
 */
package app.core

import android.app.Application
import app.actions.ActionDispatcher
import app.chat3.DelegatedContent
import app.components.Components
import app.section.SectionState

class ListHelper(val context: Application) {
    companion object {
        /** The section that is selected. */
        @JvmStatic
        fun renderSection(section: SectionState, composer: T.q_2, changed: Int) {
            composer.b0(-1742180935)
            Components.text(composer, section.selected.value ?: "")
            val scope = composer.u()
            if (scope != null) {
                scope.d = ActionDispatcher(changed, 8, section)
            }
        }

        /** A row with its title and a switch that onCheckedChange hears turned (while enabled). */
        @JvmStatic
        fun ToggleRow(title: String, enabled: Boolean, checked: Boolean, onCheckedChange: h6.c_2, composer: T.q_2, changed: Int) {
            composer.b0(1050712294)
            Components.row(composer, null) {
                Components.text(composer, title)
                Components.button(composer, if (checked) "开" else "关", enabled) { onCheckedChange.c(!checked) }
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = DelegatedContent(title, enabled, checked, onCheckedChange, changed, 2)
            }
        }
    }
}
