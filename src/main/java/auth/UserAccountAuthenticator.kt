/*
 * Acts as the Android account authenticator, handling addAccount and getAuthToken, while every
 * other override throws UnsupportedOperationException. addAccount hands back an intent built by
 * authIntent, with the screen name picked from flags in the options bundle. getAuthToken checks
 * the requested token type and reuses a cached token from AccountManager. If there is no cached
 * token, it refreshes one through the Koin-injected AuthBackend using the stored password. If that
 * still yields no token, it removes the account and returns a sign-in intent instead.
 */
package auth

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.io.IOException

import by.dorrinix.authentication.core.backend.AuthBackend
import by.dorrinix.authentication.feature.auth_sheet.authIntent

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OnlinerAuthenticator(
    private val context: Context
) : AbstractAccountAuthenticator(context), KoinComponent {

    /**
     * Reads the cached token and password in getAuthToken and removes the account when no token
     * can be obtained.
     */
    private val accountManager: AccountManager = AccountManager.get(context)
    /**
     * Resolved through Koin on first access.
     */
    private val authService: AuthBackend by inject()
    /**
     * Computed once on first use in getAuthToken, then reused for every later token-type check.
     */
    private val tokenType by lazy { getTokenType() }

    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle?
    ): Bundle {
        val bundle = Bundle()
        // Only the presence of a key is checked, and email_confirm is tested first, so it wins if
        // both flags are present; null options fall through to the Start screen.
        val intent = when {
            options != null && options.containsKey("email_confirm") -> {
                // The values stored under "path" and "key" are passed on as login and password;
                // either is null when its key is absent.
                val login = options.getString("path")
                val password = options.getString("key")
                context.authIntent("ConfirmEmail/", login, password).apply {
                    // Carrying the response lets the launched screen deliver its result back to
                    // the AccountManager caller.
                    putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)

                }
            }
            options != null && options.containsKey("reset_password") -> {
                val login = options.getString("path")
                val password = options.getString("key")

                context.authIntent("PasswordNew", login, password).apply {
                    putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
                    putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
                }
            }
            else -> {
                context.authIntent("Start", null, null).apply {
                    putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
                }
            }
        }

        // Returning KEY_INTENT makes AccountManager launch this screen instead of receiving an
        // account directly.
        bundle.putParcelable(AccountManager.KEY_INTENT, intent)
        return bundle
    }

    override fun confirmCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        options: Bundle?
    ): Bundle = throw UnsupportedOperationException()

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle {
        throw UnsupportedOperationException()
    }

    override fun getAuthToken(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle? {
        val bundle = Bundle()
        // For example, if tokenType is "abc", only "abc.user" is accepted; any other value,
        // including null, gets ERROR_CODE_BAD_ARGUMENTS.
        val expectedTokenType = String.format("%s.user", tokenType)
        if (!expectedTokenType.equals(authTokenType)) {
            bundle.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_BAD_ARGUMENTS)
            bundle.putString(AccountManager.KEY_ERROR_MESSAGE, "Token is not supported.")
            return bundle
        }
        // A non-empty cached token is returned without any backend call; only a null or empty one
        // triggers a refresh.
        var authToken = accountManager.peekAuthToken(account, authTokenType)
        val authPassword = accountManager.getPassword(account)
        if (authToken.isNullOrEmpty()) {
            // A network failure is reported as an error; any other failure, including a missing
            // password, is swallowed and leaves the token unset.
            try {
                // The stored password is the refresh argument, and blockingGet waits synchronously
                // for the backend reply.
                authToken = authService.refreshTokenSingle(authPassword!!).blockingGet().accessToken
            } catch (ignored: Exception) {
                // Only the exception itself and its direct cause are inspected, so an IOException
                // wrapped deeper is not treated as a network error.
                if (ignored is IOException || ignored.cause is IOException) {
                    bundle.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_NETWORK_ERROR)
                    bundle.putString(AccountManager.KEY_ERROR_MESSAGE, "Network error.")
                    return bundle
                }
            }
        }

        if (!authToken.isNullOrEmpty()) {
            bundle.putString(AccountManager.KEY_ACCOUNT_NAME, account?.name)
            bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, account?.type)
            bundle.putString(AccountManager.KEY_AUTHTOKEN, authToken)
        } else {
            // Reached when neither the cache nor the refresh produced a token; the account is
            // dropped with no callback, and the caller is sent to the Start screen to sign in
            // again.
            accountManager.removeAccount(account, null, null)
            val intent: Intent =
                context.authIntent("Start", null, null).apply {
                    putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
                }
            bundle.putParcelable(AccountManager.KEY_INTENT, intent)
        }
        return bundle
    }

    override fun getAuthTokenLabel(authTokenType: String?): String = throw UnsupportedOperationException()

    override fun hasFeatures(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        features: Array<out String>?
    ): Bundle = throw UnsupportedOperationException()

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle = throw UnsupportedOperationException()

}
