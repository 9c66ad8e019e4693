package session

import android.content.SharedPreferences
import app.state.ProfileStore

/**
 * What the app keeps of a session on the device besides the system account: which account is current, whether its
 * push token was sent, and the loaded profile. SessionClearConsumer clears them once no account is left.
 */
class SessionData(preferences: SharedPreferences, val profileStore: ProfileStore) {

    val accountStore = StoredValue(preferences, "KEY_CURRENT_ACCOUNT_NAME")

    val tokenStore = StoredValue(preferences, "IS_TOKEN_SEND")

    /** One value of the session's settings file. */
    class StoredValue(private val preferences: SharedPreferences, private val key: String) {
        fun clear() {
            preferences.edit().remove(key).apply()
        }
    }
}
