/* How far each transfer got, by its slot, as a fraction from 0 to 1. */
package app.progress

import kotlinx.coroutines.flow.MutableStateFlow

object ProgressStore {
    @JvmField
    val progress = MutableStateFlow<Map<Int, Float>>(emptyMap())
}
