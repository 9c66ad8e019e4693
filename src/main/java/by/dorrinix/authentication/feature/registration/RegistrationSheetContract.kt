package by.dorrinix.authentication.feature.registration

import analytics.AuthScreen
import android.content.Context
import android.content.Intent
import by.dorrinix.authentication.feature.auth_sheet.authIntent

/** The sign-in sheet opened on its "Register" route; the path is where the request came from, for analytics. */
class RegistrationSheetContract(private val context: Context) {
    fun createInput(screen: AuthScreen, path: String): Intent = context.authIntent("Register", path, screen.screenName)
}
