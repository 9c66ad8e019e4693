package by.dorrinix.authentication

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.OnAccountsUpdateListener
import android.content.Context
import app.review.ReviewPreferences
import by.dorrinix.authentication.core.backend.AuthBackend
import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import by.dorrinix.authentication.core.fcm.FcmTokenSender
import errors.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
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
        accountManager.setUserData(account, "expires_in", expiresIn.time.toString())
    }

    fun setTokenExpire(expiresIn: Date) = updateExpiresIn(expiresIn)

    fun isAccessTokenExpired(): Boolean {
        val account = currentAccount() ?: return true
        val expiresIn = accountManager.getUserData(account, "expires_in")?.toLongOrNull() ?: return true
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
    fun accessTokenFlow(): Flow<String?> = flow { AccessTokenFlow(this@AuthRepository)(this) }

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

    /**
     * Logs out: the push token and the server session (when remoteLogout) are dropped by
     * LogoutCoroutine, then the system account is removed.
     */
    fun logout(remoteLogout: Boolean, triggerCallbacks: Boolean) {
        val account = currentAccount()
        coroutineScopeStrong.launch {
            LogoutCoroutine(this@AuthRepository, remoteLogout, triggerCallbacks).run(this)
            if (account != null) {
                accountManager.removeAccountExplicitly(account)
            }
        }
    }
}

typealias AuthRepositoryImpl = AuthRepository
