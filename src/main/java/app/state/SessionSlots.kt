/* The values a running background session holds, and the handle that closes what it opened. */
package app.state

import java.io.Closeable

class SessionSlots(val handle: Closeable) {
    var current: Any? = null
    var pending: Any? = null
    var last: Any? = null
}
