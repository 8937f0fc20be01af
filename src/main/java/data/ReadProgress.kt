/* How far each message's transfer got, by its local id, as a fraction from 0 to 1: sent media and read media. */
package data

import kotlinx.coroutines.flow.MutableStateFlow

object ReadProgress {
    @JvmField
    val sentProgress = MutableStateFlow<Map<String, Float>>(emptyMap())

    @JvmField
    val readProgress = MutableStateFlow<Map<String, Float>>(emptyMap())
}
