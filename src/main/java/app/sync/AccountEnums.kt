/* The account-side values the backend names: device platforms, when original media may load, security events. */
package app.sync

enum class DevicePlatform { ANDROID, IOS, UNKNOWN }

enum class OriginalMediaNetwork { WIFI_ONLY, ALLOW_CELLULAR }

enum class SecurityEventType {
    LOGIN_SUCCEEDED, NEW_DEVICE, DEVICE_EVICTED, SESSION_REVOKED, OTHER_SESSIONS_REVOKED, PASSWORD_CHANGED, LOGOUT,
}
