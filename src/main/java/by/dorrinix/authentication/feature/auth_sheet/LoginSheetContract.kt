package by.dorrinix.authentication.feature.auth_sheet

import analytics.AuthScreen
import android.content.Context
import android.content.Intent

/** The sign-in sheet opened on its "Login" route; the path is where the request came from, for analytics. */
class LoginSheetContract(private val context: Context) {
    fun createInput(screen: AuthScreen, path: String): Intent = context.authIntent("Login", path, screen.screenName)
}
