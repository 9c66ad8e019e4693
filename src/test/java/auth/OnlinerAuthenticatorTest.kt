package auth

import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticatorResponse
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.core.account.OnlinerAuthenticatorService
import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import by.dorrinix.authentication.feature.auth_sheet.AuthenticationSheetActivity
import by.dorrinix.authentication.feature.idle
import by.dorrinix.authentication.feature.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.backend.StandInBackend
import java.util.Date

/** The system account's authenticator, as the system binds it: OnlinerAuthenticatorService's authenticator. */
@RunWith(RobolectricTestRunner::class)
class OnlinerAuthenticatorTest {

    private val authenticator: OnlinerAuthenticator =
        Robolectric.buildService(OnlinerAuthenticatorService::class.java).create().get().authenticator
    /**
     * This is a getter, so each use fetches AuthManager from Koin's global context again.
     */
    private val authManager get() = GlobalContext.get().get<AuthManager>()

    @After
    fun stop() = idle()

    private fun sheetFor(options: Bundle?): Intent {
        // The response wraps a null binder and neither an auth token type nor required features
        // are passed, so only the options bundle changes the answer.
        val result = authenticator.addAccount(AccountAuthenticatorResponse(null as IAccountAuthenticatorResponse?), authManager.accountType(), null, null, options)
        // The !! fails the test if addAccount answered without a KEY_INTENT intent.
        return BundleCompat.getParcelable(result, AccountManager.KEY_INTENT, Intent::class.java)!!
    }

    /**
     * An add-account request is answered with the auth sheet (authIntent) on its Start route, carrying the
     * caller's response; the sheet opens on it and offers the sign-in.
     */
    @Test
    fun addAccountOpensTheSignInSheet() {
        val intent = sheetFor(null)

        assertEquals(AuthenticationSheetActivity::class.java.name, intent.component?.className)
        assertEquals("Start", intent.getStringExtra("startDestination"))
        assertNotNull(IntentCompat.getParcelableExtra(intent, AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, AccountAuthenticatorResponse::class.java))
        // The sheet is started from the very intent the authenticator returned, so it sees the
        // same route and extras.
        val sheet = Robolectric.buildActivity(AuthenticationSheetActivity::class.java, intent).setup().get()
        idle()
        assertFalse(sheet.isFinishing)
        // The assertion message prints every text found on the sheet, so a failure shows what was
        // on screen instead.
        assertTrue(sheet.texts().toString(), "Log in" in sheet.texts())
    }

    @Test
    fun aResetLinkOpensTheNewPasswordRouteWithItsLoginAndKey() {
        // With reset_password set, the path and key options are expected back unchanged as extras
        // of the PasswordNew route.
        val intent = sheetFor(Bundle().apply {
            putBoolean("reset_password", true)
            putString("path", "anna@example.by")
            putString("key", "reset-key")
        })

        assertEquals("PasswordNew", intent.getStringExtra("startDestination"))
        assertEquals("anna@example.by", intent.getStringExtra("path"))
        assertEquals("reset-key", intent.getStringExtra("key"))
    }

    /**
     * The token type asked for is the account type with ".user" appended.
     */
    private fun tokenFor(account: Account): Bundle? =
        authenticator.getAuthToken(AccountAuthenticatorResponse(null as IAccountAuthenticatorResponse?), account, authManager.accountType() + ".user", null)

    /** With no access token kept (an empty one), the account's refresh token gets a new one from the backend. */
    @Test
    fun aMissingAccessTokenIsRefreshed() {
        val session = StandInBackend.state.signIn(StandInBackend.state.addUser("token.dina@example.by", "dina-secret"))
        // The saved access credential is an empty string, so getAuthToken has no token to hand
        // back and has to use the refresh token.
        authManager.saveAccount("token.dina@example.by", session.refreshToken, UserRefreshCredentials("", Date()))
        val account = Account("token.dina@example.by", authManager.accountType())

        val token = tokenFor(account)!!.getString(AccountManager.KEY_AUTHTOKEN)

        // The expected value is the newest backend session for that refresh token, so a token
        // taken from anywhere other than the backend's refresh fails.
        assertEquals(StandInBackend.state.sessions.last { it.refreshToken == session.refreshToken }.accessToken, token)
    }

    /** With no access token and a refresh token the backend no longer knows, the account goes and a new sign-in is asked for. */
    @Test
    fun anUnknownRefreshTokenRemovesTheAccount() {
        authManager.saveAccount("token.egor@example.by", "forgotten-refresh", UserRefreshCredentials("", Date()))
        val account = Account("token.egor@example.by", authManager.accountType())
        // Clearing the token AccountManager holds for this type makes sure no cached token answers
        // the request before the refresh is tried.
        authManager.accountManager.setAuthToken(account, authManager.accountType() + ".user", null)

        val result = tokenFor(account)!!

        // The refused refresh produces three results together: no token, an intent on the Start
        // sign-in route, and no account of this type left.
        assertNull(result.getString(AccountManager.KEY_AUTHTOKEN))
        assertEquals("Start", BundleCompat.getParcelable(result, AccountManager.KEY_INTENT, Intent::class.java)!!.getStringExtra("startDestination"))
        assertTrue(authManager.accountManager.getAccountsByType(account.type).isEmpty())
    }
}
