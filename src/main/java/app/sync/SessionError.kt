/* A send refused because no ready session of the message's owner is connected. */
package app.sync

class SessionError : Exception("OpenIM session is not ready for this user")
