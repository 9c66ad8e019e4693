package auth

import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import by.dorrinix.authentication.feature.auth_sheet.AuthenticationSheetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Jobs 8 and 3: the system account's authenticator answers an add-account request with the auth sheet (authIntent),
 * carrying the route to open and the caller's response; the sheet opens on it (its content, AuthContent, reads them).
 */
@RunWith(RobolectricTestRunner::class)
class OnlinerAuthenticatorTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun sheetFor(options: Bundle?): Intent {
        val response = AccountAuthenticatorResponse(null)
        val result = OnlinerAuthenticator(context).addAccount(response, "by.dorrinix.sm.account", null, null, options)
        return IntentCompat.getParcelableExtra(result, AccountManager.KEY_INTENT, Intent::class.java)!!
    }

    @Test
    fun addAccountOpensTheSignInSheet() {
        val intent = sheetFor(null)

        assertEquals(AuthenticationSheetActivity::class.java.name, intent.component?.className)
        assertEquals("Start", intent.getStringExtra("startDestination"))
        assertNotNull(IntentCompat.getParcelableExtra(intent, AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, AccountAuthenticatorResponse::class.java))
        val sheet = Robolectric.buildActivity(AuthenticationSheetActivity::class.java, intent).setup().get()
        assertFalse(sheet.isFinishing)
    }

    @Test
    fun aResetLinkOpensTheNewPasswordRouteWithItsLoginAndKey() {
        val intent = sheetFor(Bundle().apply {
            putBoolean("reset_password", true)
            putString("path", "anna@example.by")
            putString("key", "reset-key")
        })

        assertEquals("PasswordNew", intent.getStringExtra("startDestination"))
        assertEquals("anna@example.by", intent.getStringExtra("path"))
        assertEquals("reset-key", intent.getStringExtra("key"))
    }
}
