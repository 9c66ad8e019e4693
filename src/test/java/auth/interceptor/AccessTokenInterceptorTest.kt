package auth.interceptor

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import android.content.Context
import authentication.config.standInAuthConfig
import by.dorrinix.authentication.AuthConfig
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.core.backend.AuthBackend
import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import errors.ErrorLogger
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.StandInBackend
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * The session's access token on every authenticated request: an expired one is refreshed with the
 * account's refresh token (POST /token/refresh on the backend stand-in) before the request goes out.
 */
@RunWith(RobolectricTestRunner::class)
class AccessTokenInterceptorTest {

    private val application: Application = RuntimeEnvironment.getApplication()
    private lateinit var domain: String

    @Before
    fun start() {
        domain = StandInBackend.start(application)
        val networkClient = OkHttpClient()
        AuthConfig.config = standInAuthConfig(domain, networkClient)
        loadKoinModules(module {
            single { AuthBackend(networkClient, Dispatchers.IO, BackendErrorMapper2()) }
            single { ErrorLogger() }
        })
    }

    @After
    fun stop() = stopKoin()

    /** A signed-in account whose access token expired an hour ago. */
    private fun signedIn(email: String, refreshToken: String): AuthManager {
        val user = StandInBackend.state.addUser(email, "secret1")
        val authManager = AuthManager(application)
        authManager.saveAccount(email, refreshToken, UserRefreshCredentials("stale-token", Date(System.currentTimeMillis() - 3_600_000)))
        AccountManager.get(application).setUserData(Account(email, authManager.accountType()), "id", user.id.toString())
        return authManager
    }

    private fun me(authManager: AuthManager, interceptor: AccessTokenInterceptor = AccessTokenInterceptor(authManager, BackendErrorMapper2())) = OkHttpClient.Builder()
        .addInterceptor(interceptor)
        .build()
        .newCall(
            Request.Builder().url("https://user.api.$domain/me").header("Authorization", "Bearer stale-token").build()
        )
        .execute()

    @Test
    fun anExpiredTokenIsRefreshedBeforeTheRequest() {
        val session = StandInBackend.state.signIn(StandInBackend.state.addUser("refresh@example.test", "secret1"))
        val authManager = signedIn("refresh@example.test", session.refreshToken)

        val response = me(authManager)

        assertEquals(200, response.code)
        // The token the request went with is the one the backend now holds for this session.
        val current = StandInBackend.state.sessions.last { it.refreshToken == session.refreshToken }.accessToken
        assertEquals(current, authManager.accessToken)
    }

    @Test
    fun anUnknownRefreshTokenLeavesTheRequestUnauthorized() {
        val authManager = signedIn("stale@example.test", "no-such-refresh-token")

        assertEquals(401, me(authManager).code)
        // The stale token was dropped before the refresh was tried; the account itself stays.
        assertNull(authManager.accessToken)
        assertNotNull(authManager.getAccount())
    }

    @Test
    fun aRequestMadeWhileAnotherRefreshesWaitsForTheRefresh() {
        val session = StandInBackend.state.signIn(StandInBackend.state.addUser("parallel@example.test", "secret1"))
        val authManager = signedIn("parallel@example.test", session.refreshToken)
        val interceptor = AccessTokenInterceptor(authManager, BackendErrorMapper2())
        val aDone = CountDownLatch(1)
        var b: Thread? = null
        var bCode = 0
        // A's refresh call starts request B on another thread and waits for it at most a second. B's own
        // refresh, which revokes A's token on the stand-in, goes out only once A has its answer.
        val refreshClient = OkHttpClient.Builder().addInterceptor { chain ->
            if (b == null) b = thread { bCode = me(authManager, interceptor).code }.also { it.join(1000) } else aDone.await(5, TimeUnit.SECONDS)
            chain.proceed(chain.request())
        }.build()
        loadKoinModules(module { single { AuthBackend(refreshClient, Dispatchers.IO, BackendErrorMapper2()) } })

        assertEquals(200, me(authManager, interceptor).code)
        aDone.countDown()
        b!!.join()
        assertEquals(200, bCode)
    }
}
