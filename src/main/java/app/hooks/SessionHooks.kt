/*
 * Hooks that OpenImSdkSession runs at two points of a session's life: SdkInitHook brings the SDK up for a new
 * owner, LoginCancelHook logs that owner out when a login in flight is cancelled.
 */
package app.hooks

import app.actions.ThunkTask
import app.openim.session.InitOptions
import app.openim.session.OpenImSdkSession
import app.openim.session.SessionOwner
import io.openim.android.sdk.listener.OnConnListener
import io.openim.android.sdk.models.InitConfig

/**
 * Initialises the SDK with the session's addresses and data folder. Its connection events drive the session's
 * state: a connection made after login is connected and authorized; a lost one, a kick or an expired token is not.
 */
class SdkInitHook(private val session: OpenImSdkSession, private val kind: Int, private val options: InitOptions) {
    operator fun invoke(owner: SessionOwner): Boolean {
        val config = session.config
        val listener = object : OnConnListener {
            override fun onConnectSuccess() {
                session.authorized = true
                session.setState(true, true)
            }

            override fun onConnectFailed(code: Int, error: String?) = session.setState(false, true)

            override fun onKickedOffline() = lost()

            override fun onUserTokenExpired() = lost()

            private fun lost() {
                session.setState(false, true)
                session.onSessionClosed?.invoke(owner)
            }
        }
        val initConfig = InitConfig(config.platform, config.apiAddress, config.wsAddress, config.dataDir, options.logLevel)
        val initialized = session.client.initSDK(session.application, initConfig, listener)
        session.initialized = initialized
        if (initialized) {
            // The session is told when this registration is released.
            ThunkTask(owner, 19, session).invoke()
        }
        return initialized
    }
}

/** Logs the owner out when its login is cancelled. */
class LoginCancelHook(
    private val session: OpenImSdkSession,
    private val kind: Int,
    private val owner: SessionOwner?,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = session.logout(owner)
}
