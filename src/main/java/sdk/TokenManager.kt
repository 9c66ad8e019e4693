package sdk

import android.content.Intent
import app.session.SessionPreferences
import broadcast.BroadcastManager

/**
 * The sign-in SDK's access token manager (Facebook's AccessTokenManager): keeps the current token in its
 * preferences and tells the app, by a local broadcast, when it changes.
 */
class TokenManager(private val broadcasts: BroadcastManager, private val store: SessionPreferences) {

    var currentToken: String? = store.preferences.getString(TOKEN_KEY, null)
        private set

    fun setCurrentToken(token: String?) {
        val old = currentToken
        currentToken = token
        store.preferences.edit().apply { if (token == null) remove(TOKEN_KEY) else putString(TOKEN_KEY, token) }.apply()
        if (old != token) {
            broadcasts.sendBroadcast(Intent(ACTION_CURRENT_ACCESS_TOKEN_CHANGED))
        }
    }

    companion object {
        const val ACTION_CURRENT_ACCESS_TOKEN_CHANGED = "com.facebook.sdk.ACTION_CURRENT_ACCESS_TOKEN_CHANGED"
        private const val TOKEN_KEY = "com.facebook.AccessTokenManager.CachedAccessToken"

        @JvmField
        var instance: TokenManager? = null
    }
}
