/* Remembers which key each session endpoint was registered with. */
package app.register

import java.util.concurrent.ConcurrentHashMap

class Registrar {
    private val keys = ConcurrentHashMap<String, String>()

    fun register(endpoint: String, key: String) {
        keys[endpoint] = key
    }
}
