/*
 * Holds one SharedPreferences handle, chosen once at construction: the app's account store when
 * given a Context, or one of two Facebook SDK token stores reached through o_2.a() when given a
 * kind. Every store is opened with mode 0, which is private mode.
 */
package app.session

import android.content.Context
import android.content.SharedPreferences

import d7.o_2

class SessionPreferences {

    @JvmField
    val preferences: SharedPreferences

    constructor(context: Context) {
        preferences = context.getSharedPreferences(ACCOUNT_PREFERENCES, 0)
    }

    // 2 selects the authentication token store, any other value the access token store
    constructor(kind: Int) {
        preferences = when (kind) {
            2 -> o_2.a().getSharedPreferences("com.facebook.AuthenticationTokenManager.SharedPreferences", 0)
            3 -> o_2.a().getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
            else -> o_2.a().getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
        }
    }

    companion object {
        private const val ACCOUNT_PREFERENCES = "account_preferences"
    }
}
