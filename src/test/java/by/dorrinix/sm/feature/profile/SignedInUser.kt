package by.dorrinix.sm.feature.profile

import android.app.Activity
import by.dorrinix.authentication.core.backend.AuthBackend
import by.dorrinix.authentication.core.backend.body.LoginBody
import by.dorrinix.sm.core.model.AuthSessionStore
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import standin.backend.BackendState

/**
 * Signs [user] in the way the app's sign-in sheet ends: the app's auth backend logs in (POST /login on the stand-in)
 * and loads the user (GET /me), then the session store's AuthManager keeps the session in the system account.
 */
fun signIn(user: BackendState.User) {
    val koin = GlobalContext.get()
    val api = koin.get<AuthBackend>().userApi
    val credentials = runBlocking { api.login(LoginBody(user.email, user.password)) }
    val me = runBlocking { api.getUser("Bearer ${credentials.accessToken}") }
    val sheet = Robolectric.buildActivity(Activity::class.java).create().get()
    koin.get<AuthSessionStore>().authManager.completeAuthentication(sheet, null, me, credentials)
}
