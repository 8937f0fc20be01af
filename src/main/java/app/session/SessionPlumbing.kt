/* A background session: what it runs against and the key it registers there. */
package app.session

class SessionTarget(val endpoint: String)

class SessionConfig(val key: String?)
