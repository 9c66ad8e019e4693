/*
 * Attaches a current bearer token to outgoing HTTP requests and retries a request once after a
 * 401. intercept checks the stored expiry first. If the request carries an Authorization header or
 * targets the refresh path, it calls refreshAccessToken before sending. After a 401 it refreshes
 * again and resends with the new token. refreshAccessToken is synchronized: it invalidates the old
 * token in the account manager, calls the backend through refreshAccessTokenSingle, and then
 * either stores the new token and its expiry or logs the user out when the backend error maps to
 * an IOException. The volatile refresh flag is false during the backend call, so the refresh
 * request itself passes through untouched.
 */
package auth.interceptor

import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.core.backend.AuthBackend
import by.dorrinix.authentication.core.backend.BackendErrorMapper2 as BackendErrorMapper
import by.dorrinix.authentication.core.backend.BackendErrorMapper3 as BackendErrors
import by.dorrinix.authentication.core.crashlytics.LogoutException
import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import by.dorrinix.core.network.DefaultResult
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import component.KoinComponent
import di.Koin
import errors.ErrorLogger
import app.network2.Chain
import http.Interceptor
import app.network2.Request
import http.Response
import lazy.Lazy
import lazy.LazyMode
import logging.Logger
import retrofit2.HttpException
import io.reactivex.rxjava3.schedulers.Schedulers
import util.LazyJVM
import java.util.Date

class AccessTokenInterceptor(
    private val authManager: AuthManager,
    private val errorTransformer: BackendErrorMapper
) : Interceptor, KoinComponent {
    /**
     * Cleared while a refresh call is running, so requests to the refresh path made in that time
     * skip all token handling.
     */
    @Volatile
    private var refresh = true

    /**
     * Resolved on first use; LazyServiceProvider with id 0 looks up the AuthBackend in the root
     * scope.
     */
    private val tokenApi: Lazy<AuthBackend> = LazyJVM.lazyForMode(
        LazyMode.SYNCHRONIZED,
        LazyServiceProvider(this, 0)
    )

    /**
     * Resolved on first use; LazyServiceProvider with id 1 looks up the ErrorLogger in the root
     * scope.
     */
    private val errorLogger: Lazy<ErrorLogger> = LazyJVM.lazyForMode(
        LazyMode.SYNCHRONIZED,
        LazyServiceProvider(this, 1)
    )

    override fun getKoin(): Koin = coil3.network.g_2.s()

    override fun intercept(chain: Chain): Response {
        // The refresh request started by refreshAccessTokenSingle can reach this interceptor while
        // refresh is false. Passing it straight on keeps it from starting another refresh from
        // inside the one that is running.
        if (!refresh && chain.request().url.encodedPath.contains("/token/refresh")) {
            return chain.proceed(chain.request())
        }

        var request = chain.request()
        val header = request.headers["Authorization"]
        // Because && binds tighter than ||, the condition reads as "non-empty Authorization
        // header" or "refresh path". Any other request goes out without a proactive refresh.
        if (header != null && header.length > 0 || request.url.encodedPath.contains("/token/refresh")) {
            if (isAccessTokenExpired(authManager)) {
                // A null or empty token leaves the request unchanged, so it is sent with its old
                // header.
                refreshAccessToken()?.takeUnless { it.isEmpty() }?.let {
                    val factory = request.newBuilder()
                    factory.headers(request.headers)
                    // Removing before adding leaves exactly one Authorization header, for example
                    // "Bearer abc".
                    factory.removeHeader("Authorization")
                    factory.addHeader("Authorization", String.format("Bearer %s", it))
                    request = Request(factory)
                }
            }
        }

        val secondRequest = chain.proceed(request)
        // A 401 triggers one more refresh and at most one resend; the resent response is returned
        // as it is, even if it is again a 401.
        return if (secondRequest.code == 401) {
            val newToken = try {
                refreshAccessToken()
            } catch (e: Throwable) {
                // The 401 response is closed before the failure propagates, so its body and
                // connection are not left open.
                secondRequest.close()
                throw e
            }
            newToken?.takeUnless { it.isEmpty() }?.let {
                val factory = secondRequest.request.newBuilder()
                // Headers are copied from the request sent above, which may already have been
                // rewritten, and Authorization is then replaced.
                factory.headers(request.headers)
                factory.removeHeader("Authorization")
                factory.addHeader("Authorization", String.format("Bearer %s", it))
                val request2 = Request(factory)
                // The failed response is closed before the chain proceeds a second time.
                secondRequest.close()
                chain.proceed(request2)
            } ?: secondRequest
        } else secondRequest
    }

    /**
     * Synchronized on the interceptor, so concurrent expiries or 401s refresh one at a time; each
     * caller still makes its own backend call. Returns null when no user is signed in, when no
     * refresh token is stored, or when an HttpException does not map to an IOException. Any other
     * error is thrown.
     */
    @Synchronized
    fun refreshAccessToken(): String? {
        val authManager = this.authManager
        val accountManager = authManager.accountManager
        if (authManager.getCurrentUser() == null) {
            return null
        }
        val accessToken = authManager.accessToken
        if (accessToken != null && accessToken.length != 0) {
            // The old token is invalidated first, so the account manager no longer hands it out.
            accountManager.invalidateAuthToken(authManager.getAccountType(), accessToken)
        }
        val refreshToken = authManager.refreshToken ?: return null

        val restoreTokenResult = refreshAccessTokenSingle(refreshToken)
        // Any result that is not an ErrorResult is read as a NetworkSuccess carrying
        // UserRefreshCredentials.
        if (restoreTokenResult !is ErrorResult<*>) {
            val userData = (restoreTokenResult as NetworkSuccess<*>).body as UserRefreshCredentials
            val newAccessToken = userData.accessToken
            val expiresIn = userData.expiresIn
            val userAccount = authManager.getAccount()
            if (userAccount == null) {
                authManager.logger.log(
                    "Logout from changeAccessToken(accessToken: String)",
                    LogoutException()
                )
            } else {
                // The token type is the account type followed by ".user".
                accountManager.setAuthToken(
                    userAccount,
                    String.format("%s.user", authManager.getAccountType()),
                    newAccessToken
                )
            }

            // The expiry is saved even when no account was found, so only the stored token is
            // skipped in that case.
            authManager.setTokenExpire(expiresIn)
            return newAccessToken
        }

        val error = restoreTokenResult.error
        // Errors that are not HTTP errors are rethrown unchanged, with no logout.
        if (error !is HttpException) {
            throw error
        }
        // An HTTP error that the mapper turns into an IOException logs the user out and is thrown.
        // Otherwise the method returns null, and the caller keeps its original request or
        // response.
        val ioException = BackendErrors.mapToIoException(error, this.errorTransformer)
        if (ioException != null) {
            this.errorLogger.value.log(
                "Logout after auth interceptor try to refresh credentials",
                LogoutException()
            )
            authManager.logout(true, true)
            throw ioException
        }
        return null
    }

    /**
     * Runs the refresh call on the io scheduler and blocks the calling thread until it finishes.
     * An error emitted by the call becomes an ErrorResult. An exception thrown while building or
     * waiting is logged and leaves the initial DefaultResult as the result. The finally block sets
     * refresh back to true on every path.
     */
    private fun refreshAccessTokenSingle(refreshToken: String): NetworkResult<UserRefreshCredentials> {
        var result: NetworkResult<UserRefreshCredentials> = DefaultResult(UserRefreshCredentials::class.java)
        try {
            this.refresh = false
            // The answer becomes a NetworkSuccess, a failure an ErrorResult.
            val single = this.tokenApi.value.refreshTokenSingle(refreshToken)
                .subscribeOn(Schedulers.io())
                .map<NetworkResult<UserRefreshCredentials>> { NetworkSuccess(UserRefreshCredentials::class.java, it) }
                .onErrorReturn { ErrorResult(it, UserRefreshCredentials::class.java) }
            // A null value from blockingGet is turned into NoSuchElementException, which the catch
            // below logs.
            val value = single.blockingGet() ?: throw NoSuchElementException()
            @Suppress("UNCHECKED_CAST")
            result = value as NetworkResult<UserRefreshCredentials>
        } catch (exception: Exception) {
            Logger.instance.error(exception)
        } finally {
            this.refresh = true
        }
        return result
    }


    /**
     * Reads "token_expire" as epoch milliseconds and returns false when there is no account or no
     * stored value. Example: with an expiry of 1,000,000, the threshold is 1,000,000 - 180,000 =
     * 820,000, so a current time of 850,000 counts as expired.
     */
    private fun isAccessTokenExpired(
        authManager: AuthManager,
    ): Boolean {

        val accountManager = authManager.accountManager

        var result = false
        val account = authManager.getAccount()
        if (account == null) {
            authManager.logger
                .log("Logout from isAccessTokenExpired(): Boolean", LogoutException())
        } else {
            // A value that is not numeric makes toLong throw NumberFormatException.
            val expireDate = accountManager.getUserData(account, "token_expire");
            if (expireDate != null && expireDate.isNotEmpty()) {
                // Treats the token as expired three minutes early
                val dateTokenExpire = Date(expireDate.toLong() - 3 * 60 * 1000)
                val currentDate = Date()
                result = currentDate.after(dateTokenExpire)
            }
        }
        return result
    }

}
