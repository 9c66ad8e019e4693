// Stand-in (Facebook SDK): the session state the SDK keeps in this process: the current access token, authentication
// token and profile (AccessTokenManager, AuthenticationToken, ProfileManager under their minified names d7.d_2, b9.b_2.x,
// d7.i_2 set them), and this install's Facebook login, made on this machine: a random token, once per install
// (kept in the login manager's preferences), which the app's sign-in sends to the backend as a Facebook access token.
package com.facebook.login

import android.content.SharedPreferences
import java.util.UUID

object FacebookSession {
    @Volatile
    var accessToken: String? = null

    @Volatile
    var authenticationToken: String? = null

    @Volatile
    var profile: Any? = null

    fun installToken(preferences: SharedPreferences): String =
        preferences.getString("stand_in_access_token", null)
            ?: ("fb-" + UUID.randomUUID()).also { preferences.edit().putString("stand_in_access_token", it).apply() }
}
