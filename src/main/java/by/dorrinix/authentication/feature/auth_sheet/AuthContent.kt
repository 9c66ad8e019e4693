package by.dorrinix.authentication.feature.auth_sheet

import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.r_2
import androidx.core.content.IntentCompat
import by.dorrinix.authentication.AuthConfig

/**
 * The authentication sheet's content: the sheet (authSheet) for the request its activity was started with
 * (authIntent): the route to open ("startDestination"; "Start" opens the sign-in sheet itself), the login and key
 * the e-mail confirmation and new-password routes continue with ("path", "key"), and the system account's
 * response to answer when the sheet was opened by the authenticator. The texts are the Application's.
 */
@Composable
fun AuthContent(activity: Activity) {
    val intent = activity.intent
    val response = IntentCompat.getParcelableExtra(
        intent,
        AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE,
        AccountAuthenticatorResponse::class.java,
    )
    authSheet(
        response,
        intent.getStringExtra("path"),
        intent.getStringExtra("key"),
        AuthConfig.config.authenticationText,
        intent.getStringExtra("startDestination") ?: "Start",
        null,
        null,
        r_2.of(currentComposer),
        0,
    )
}
