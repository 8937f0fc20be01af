/* Keeps the account's OpenIM credential between starts, so a connect can try it before fetching a new one. */
package app.openim.session

import android.content.SharedPreferences
import kotlinx.serialization.json.Json

class CredentialStore(private val preferences: SharedPreferences) {
    fun load(): SessionCredentials? =
        preferences.getString(KEY, null)?.let { Json.decodeFromString(SessionCredentials.serializer(), it) }

    fun save(credentials: SessionCredentials) {
        preferences.edit().putString(KEY, Json.encodeToString(SessionCredentials.serializer(), credentials)).apply()
    }

    fun clear() {
        preferences.edit().remove(KEY).apply()
    }

    private companion object {
        const val KEY = "openim_credential"
    }
}
