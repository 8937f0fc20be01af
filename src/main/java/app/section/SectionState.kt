/* Which section of a sectioned list is selected. */
package app.section

import kotlinx.coroutines.flow.MutableStateFlow

class SectionState {
    val selected = MutableStateFlow<String?>(null)

    fun select(key: String) {
        selected.value = key
    }
}
