package by.dorrinix.authentication

import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import android.accounts.OnAccountsUpdateListener
import android.content.Context
import app.review.ReviewPreferences
import by.dorrinix.authentication.core.backend.AuthBackend
import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import by.dorrinix.authentication.core.backend.body.DeleteTokenBody
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import by.dorrinix.authentication.core.fcm.FcmTokenSender
import errors.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The signed-in session kept in the system account of [accountType]: the refresh token is the
 * account's password, the access token its auth token of type "<accountType>.user", the user its user
 * data. Which account is current is kept under KEY_CURRENT_ACCOUNT_NAME.
 */
open class AuthRepository(val context: Context) : KoinComponent {

    val accountManager: AccountManager = AccountManager.get(context)
    val reviewPreferences = ReviewPreferences(context)
    val adultPreferences: Lazy<ReviewPreferences> = lazy { reviewPreferences }
    val authBackend: Lazy<AuthBackend> = inject()
    val backendErrorMapper: Lazy<BackendErrorMapper2> = lazy { BackendErrorMapper2() }
    val fcmTokenSender: Lazy<FcmTokenSender> = lazy { AuthConfig.sender }
    val fcmSenderLazy: Lazy<FcmTokenSender> get() = fcmTokenSender
    val sessionFlagHolder: Lazy<SessionFlag> = lazy { SessionFlag() }
    val logger = ErrorLogger()
    val accountsUpdateListeners = mutableListOf<OnAccountsUpdateListener>()
    val coroutineScopeStrong = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    class SessionFlag {
        val flag = AtomicBoolean(false)
    }

    fun errorReporter(): ErrorLogger = logger

    fun addAccountsListener(listener: OnAccountsUpdateListener) {
        accountsUpdateListeners.add(listener)
    }

    fun removeAccountsListener(listener: OnAccountsUpdateListener) {
        accountsUpdateListeners.remove(listener)
    }

    /** Registers the handler that follows changes of the system accounts. */
    fun setUpdateHandler(handler: AccountsUpdateHandler) {
        accountManager.addOnAccountsUpdatedListener(handler, null, false)
    }

    fun accountType(): String = AuthConfig.config.accountType

    fun getAccountType(): String = accountType()

    fun accounts(): List<Account> = accountManager.getAccountsByType(accountType()).toList()

    fun currentAccount(): Account? {
        val name = reviewPreferences.preferences.getString("KEY_CURRENT_ACCOUNT_NAME", null) ?: return null
        return accounts().firstOrNull { it.name == name }
    }

    fun getAccount(): Account? = currentAccount()

    /**
     * Adds (or updates) the system account for these credentials and makes it the current one.
     */
    fun saveAccount(name: String, refreshToken: String, credentials: UserRefreshCredentials) {
        val account = Account(name, accountType())
        if (!accountManager.addAccountExplicitly(account, refreshToken, null)) {
            accountManager.setPassword(account, refreshToken)
        }
        accountManager.setAuthToken(account, String.format("%s.user", accountType()), credentials.accessToken)
        reviewPreferences.preferences.edit().putString("KEY_CURRENT_ACCOUNT_NAME", name).commit()
        updateExpiresIn(credentials.expiresIn)
        accountsUpdateListeners.forEach { it.onAccountsUpdated(accounts().toTypedArray()) }
    }

    fun updateExpiresIn(expiresIn: Date) {
        val account = currentAccount() ?: return
        accountManager.setUserData(account, "token_expire", expiresIn.time.toString())
    }

    fun setTokenExpire(expiresIn: Date) = updateExpiresIn(expiresIn)

    fun isAccessTokenExpired(): Boolean {
        val account = currentAccount() ?: return true
        val expiresIn = accountManager.getUserData(account, "token_expire")?.toLongOrNull() ?: return true
        return expiresIn <= System.currentTimeMillis()
    }

    /**
     * The saved access token while it has not expired.
     */
    fun cachedAccessToken(): String? {
        val account = currentAccount() ?: return null
        if (isAccessTokenExpired()) return null
        return accountManager.peekAuthToken(account, String.format("%s.user", accountType()))
    }

    val accessToken: String?
        get() = currentAccount()?.let { accountManager.peekAuthToken(it, String.format("%s.user", accountType())) }

    val refreshToken: String?
        get() = storedRefreshToken()

    fun storedRefreshToken(): String? = currentAccount()?.let { accountManager.getPassword(it) }

    fun getLastToken(): String? = storedRefreshToken()

    /**
     * A flow of one valid access token: the saved one, or a refreshed one.
     */
    fun accessTokenFlow(): Flow<String> = flow<String?> { AccessTokenFlow(this@AuthRepository)(this) }.filterNotNull()

    fun authStateFlow(): Flow<String?> = accessTokenFlow()

    fun currentUser(): User? {
        val account = currentAccount() ?: return null
        val id = accountManager.getUserData(account, "id")?.toLongOrNull() ?: return null
        return User(
            id,
            account.name,
            accountManager.getUserData(account, "avatar"),
            accountManager.getUserData(account, "email"),
            accountManager.getUserData(account, "sms_validate")?.toBoolean(),
            accountManager.getUserData(account, "phone")
        )
    }

    fun getCurrentUser(): User? = currentUser()

    /** Someone is signed in: there is a current account. */
    fun isLoggedIn(): Boolean = currentAccount() != null

    /**
     * Hands the signed-in user to [onUser]; with no one signed in, asks the system for a new account of the app's type
     * from [activity] instead (the authenticator's sign-in sheet).
     */
    fun requireUser(activity: Activity, onUser: (User) -> Any?) {
        val user = currentUser()
        if (user != null) {
            onUser(user)
        } else {
            accountManager.addAccount(accountType(), null, null, null, activity, null, null)
        }
    }

    /**
     * Logs out. A local logout only marks the push token as not sent; a remote one also drops the
     * device's push token and the session on the server and resets the accepted adult restriction.
     * Then the current account is forgotten and removed from the system accounts.
     */
    fun logout(remoteLogout: Boolean, triggerCallbacks: Boolean) {
        val account = currentAccount()
        val accessToken = accessToken
        val preferences = reviewPreferences.preferences
        coroutineScopeStrong.launch {
            if (!remoteLogout) {
                preferences.edit().putBoolean("IS_TOKEN_SEND", false).apply()
            } else if (accessToken != null) {
                try {
                    val uuid = preferences.getString("DEVICE_UUID", null)
                    if (uuid != null) {
                        authBackend.value.pusherApi.deleteNotificationToken(String.format("Bearer %s", accessToken), DeleteTokenBody(uuid))
                    }
                    preferences.edit().putBoolean("IS_TOKEN_SEND", false).apply()
                    authBackend.value.userApi.logout(String.format("Bearer %s", accessToken))
                } catch (e: Exception) {
                    logger.log("Logout request failed", e)
                }
                sessionFlagHolder.value.flag.getAndSet(false)
                adultPreferences.value.preferences.edit().putBoolean("ADULT_RESTRICTION_ACCEPTED", false).apply()
            }
            if (preferences.getString("KEY_CURRENT_ACCOUNT_NAME", null) != null) {
                preferences.edit().putString("KEY_CURRENT_ACCOUNT_NAME", null).commit()
                if (account != null) {
                    accountManager.removeAccountExplicitly(account)
                }
                if (triggerCallbacks) {
                    // The listeners touch views: they hear the change on the main thread.
                    launch(Dispatchers.Main) { AccountsUpdateNotifier(this@AuthRepository)(this) }
                }
            }
        }
    }

    /** The sign-in was given up: the caller of the system account's add-account request learns it was cancelled. */
    fun cancelAuthentication(response: AccountAuthenticatorResponse?) {
        response?.onError(AccountManager.ERROR_CODE_CANCELED, "canceled")
    }

    /**
     * The sign-in finished with the session kept in [account]: the add-account caller (and the sheet's own caller)
     * get the account and its token, and the sheet closes.
     */
    fun completeLogin(activity: Activity, response: AccountAuthenticatorResponse?, account: Account, token: String) {
        val result = Bundle()
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
        result.putString(AccountManager.KEY_AUTHTOKEN, token)
        response?.onResult(result)
        activity.setResult(Activity.RESULT_OK, Intent().putExtras(result))
        activity.finish()
    }

    /**
     * A sign-in finished with [user]'s [credentials] (login, registration, a linked social account): the session is
     * kept in the user's system account (named by the e-mail, as the sign-in screens take it), then the sign-in
     * completes with it as in [completeLogin].
     */
    fun completeAuthentication(activity: Activity, response: AccountAuthenticatorResponse?, user: User, credentials: UserCredentials) {
        completeLogin(activity, response, keepSession(user, credentials), credentials.accessToken)
    }

    /** Keeps [user]'s session in the user's system account (as [completeAuthentication] does) and gives the account. */
    fun keepSession(user: User, credentials: UserCredentials): Account {
        val name = user.email ?: user.username ?: user.id.toString()
        saveAccount(name, credentials.refreshToken, UserRefreshCredentials(credentials.accessToken, credentials.expiresIn))
        val account = Account(name, accountType())
        // the user's data as currentUser() reads it (and UserMapper keeps it when the user is loaded again)
        accountManager.setUserData(account, "id", user.id.toString())
        accountManager.setUserData(account, "avatar", user.avatar)
        accountManager.setUserData(account, "email", user.email)
        accountManager.setUserData(account, "sms_validate", user.isSmsValidated.toString())
        accountManager.setUserData(account, "phone", user.phone)
        return account
    }

    /** The user finished (or left for later) the steps after a registration, such as confirming the e-mail. */
    fun setOnboardingCompleted(completed: Boolean) {
        reviewPreferences.preferences.edit().putBoolean("ONBOARDING_COMPLETED", completed).apply()
    }

    /**
     * A sign-in that cannot go on (the error is the message's text, or its string resource): the add-account caller
     * gets the error, the message is shown and the sheet closes.
     */
    fun showError(activity: Activity, response: AccountAuthenticatorResponse?, messageString: String?, message: Int?) {
        val text = messageString ?: message?.let { activity.getString(it) } ?: ""
        response?.onError(AccountManager.ERROR_CODE_BAD_AUTHENTICATION, text)
        if (text.isNotEmpty()) Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
