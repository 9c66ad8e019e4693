package by.dorrinix.authentication

import android.accounts.AccountManager
import android.app.Activity
import android.os.Bundle

/**
 * A request on the signed-in session from a screen (the SMS screen's sign-in request, SmsValidationKt): the current
 * account's access token is asked for through the system account (AccountManager.getAuthToken with the activity,
 * which lets the authenticator sign in again when the session is gone), then [onToken] gets the token, or null when
 * there is no account (or no AuthManager yet) or no token came.
 */
object AuthFlow {

    @JvmStatic
    fun start(authManager: AuthManager?, activity: Activity, onToken: (Any?) -> Any?) {
        val account = authManager?.currentAccount()
        if (authManager == null || account == null) {
            onToken(null)
            return
        }
        authManager.accountManager.getAuthToken(
            account,
            String.format("%s.user", authManager.accountType()),
            Bundle(),
            activity,
            { future ->
                val token = runCatching { future.result.getString(AccountManager.KEY_AUTHTOKEN) }.getOrNull()
                onToken(token)
            },
            null,
        )
    }
}
