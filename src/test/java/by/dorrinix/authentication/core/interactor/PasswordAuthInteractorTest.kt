package by.dorrinix.authentication.core.interactor

import android.app.Application
import authentication.config.standInAuthConfig
import by.dorrinix.authentication.AuthConfig
import by.dorrinix.authentication.core.backend.AuthBackend
import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import by.dorrinix.authentication.core.backend.body.SocialAuthBody
import by.dorrinix.core.exception.NoAccountAvailableException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.StandInBackend

/**
 * The social-link screens' request: a social sign-in whose e-mail belongs to an existing account is linked to it
 * with that account's password (POST /social/login on the backend stand-in), then the signed-in user is loaded.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordAuthInteractorTest {

    private val application: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: AuthBackend

    @Before
    fun start() {
        val domain = StandInBackend.start(application)
        val networkClient = OkHttpClient()
        AuthConfig.config = standInAuthConfig(domain, networkClient)
        backend = AuthBackend(networkClient, Dispatchers.IO, BackendErrorMapper2())
        StandInBackend.state.addUser("linked.anna@example.by", "anna-secret")
    }

    /** A social sign-in the service knows no account for: the session the link continues. */
    private fun socialSession(token: String): String = runBlocking {
        // The !! makes the helper fail at once with a NullPointerException if the social answer
        // carries no session id, which both tests need to call signIn.
        backend.userApi.socialNetworkCredentials(SocialAuthBody("facebook", accessToken = token)).sessionId!!
    }

    @Test
    fun linksTheSocialAccountToTheAccountOfTheEmail() = runBlocking {
        val session = socialSession("fb-token-anna")

        val success = PasswordAuthInteractor(backend).signIn(session, "anna-secret", "linked.anna@example.by").first()

        assertEquals("linked.anna@example.by", success.user.email)
        assertTrue(success.credentials.accessToken.isNotEmpty())
    }

    @Test
    fun aWrongPasswordLinksNothing() = runBlocking {
        val session = socialSession("fb-token-wrong")

        // runCatching turns the flow's error into a value, so the assertion can check its type; a
        // successful sign-in would leave failure null and fail the test.
        val failure = runCatching {
            PasswordAuthInteractor(backend).signIn(session, "not-her-password", "linked.anna@example.by").first()
        }.exceptionOrNull()

        assertTrue("$failure", failure is NoAccountAvailableException)
    }
}
