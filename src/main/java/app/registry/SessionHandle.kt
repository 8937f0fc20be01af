/* One registration in the OpenIM session registry: the owner it belongs to and how to let it go. */
package app.registry

import app.openim.session.SessionOwner
import app.openim.session.SessionRelease

class SessionHandle(val owner: SessionOwner, private val onRelease: SessionRelease) {
    fun release() = onRelease()
}
