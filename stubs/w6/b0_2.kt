/* Stand-in for kotlinx.coroutines.flow.StateFlowImpl (a MutableStateFlow) under its minified name: g is compareAndSet, h(expected, value) is updateState. */
package w6

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class b0_2<T>(private val flow: MutableStateFlow<T>) : MutableStateFlow<T> by flow {
    fun g(expected: T, update: T): Boolean = flow.compareAndSet(expected, update)

    /** With no expected value the new one is set; otherwise it is set only while the flow still holds the expected one. */
    fun h(expected: T?, value: T): Boolean {
        if (expected == null) {
            flow.value = value
            return true
        }
        return flow.compareAndSet(expected, value)
    }
}
