/* How far each message's transfer got, by its local id, as a fraction from 0 to 1: read media. */
package data

import kotlinx.coroutines.flow.MutableStateFlow

object ReadProgress {
    @JvmField
    val readProgress = MutableStateFlow<Map<String, Float>>(emptyMap())
}
