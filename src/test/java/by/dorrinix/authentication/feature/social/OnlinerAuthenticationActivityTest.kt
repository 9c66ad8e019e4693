package by.dorrinix.authentication.feature.social

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.core.entity.OnlinerUser
import by.dorrinix.authentication.feature.password_recovery.PasswordRecoveryActivity
import by.dorrinix.authentication.feature.registration.OnlinerRegistrationActivity
import by.dorrinix.authentication.feature.social_link.SocialLinkActivity
import by.dorrinix.authentication.feature.two_factor_auth.TwoFactorAuthActivity
import by.dorrinix.authentication.feature.social_register.SocialRegisterActivity
import by.dorrinix.sm.R
import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.tap
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend

/** The XML sign-in screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OnlinerAuthenticationActivityTest {

    @Test
    fun aWrongPasswordIsRefusedAndTheRightOneSignsIn() {
        StandInBackend.state.addUser("xml.ivan@example.by", "ivan-secret")
        val screen = Robolectric.buildActivity(OnlinerAuthenticationActivity::class.java).setup().get()
        val authManager = GlobalContext.get().get<AuthManager>()
        fun logIn(password: String) {
            screen.findViewById<EditText>(R.id.email).setText("xml.ivan@example.by")
            screen.findViewById<EditText>(R.id.password).setText(password)
            screen.findViewById<android.view.View>(R.id.makeLogin).performClick()
        }

        logIn("wrong-secret")
        val passwordContainer = screen.findViewById<TextInputLayout>(R.id.passwordContainer)
        assertTrue(idleUntil { passwordContainer.error?.toString() == "Неверный логин или пароль" })
        assertFalse(screen.isFinishing)
        assertNull(authManager.getAccount())

        logIn("ivan-secret")
        assertTrue(idleUntil { screen.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("xml.ivan@example.by", authManager.getAccount()?.name)
    }

    /** The social link screen shows a refusal under the password, links with the right one and closes. */
    @Test
    fun theSocialLinkRefusesAWrongPasswordAndLinksWithTheRightOne() {
        val user = StandInBackend.state.addUser("xml.olga@example.by", "olga-secret")
        val intent = Intent().putExtra("session_id", StandInBackend.auth.socialSession("facebook:olga"))
            .putExtra("social_type", "FACEBOOK").putExtra("onliner_user", OnlinerUser(user.id, user.name, user.email, null))
        val screen = Robolectric.buildActivity(SocialLinkActivity::class.java, intent).setup().get()

        tap(screen.findViewById(R.id.forgotPassword))
        assertEquals(user.email, shadowOf(screen).nextStartedActivityForResult.intent.getStringExtra("email"))

        screen.findViewById<EditText>(R.id.password).setText("wrong-secret")
        tap(screen.findViewById(R.id.linkProfile))
        val passwordContainer = screen.findViewById<TextInputLayout>(R.id.passwordContainer)
        assertTrue(idleUntil { passwordContainer.error?.toString() == "Неверный логин или пароль" })
        assertFalse(screen.isFinishing)

        screen.findViewById<EditText>(R.id.password).setText("olga-secret")
        tap(screen.findViewById(R.id.linkProfile))
        assertTrue(idleUntil { screen.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(user.id, StandInBackend.auth.socialAccounts["facebook:olga"])
    }

    /**
     * The recovery screen opened with an e-mail (as the social link's "forgot password" opens it): refused for an
     * account the backend does not know yet, its explanation's link sends the request again for that e-mail.
     */
    @Test
    fun theRecoveryExplanationLinkRetriesThePrefilledEmail() {
        val intent = Intent().putExtra(PasswordRecoveryActivity.EXTRA_ARG_EMAIL, "xml.lena@example.by")
        val screen = Robolectric.buildActivity(PasswordRecoveryActivity::class.java, intent).setup().get()
        tap(screen.findViewById(R.id.next))
        val emailContainer = screen.findViewById<TextInputLayout>(R.id.emailContainer)
        assertTrue(idleUntil { emailContainer.error != null })

        StandInBackend.state.addUser("xml.lena@example.by", "lena-secret")
        val explanation = screen.findViewById<TextView>(R.id.explanation)
        assertTrue(explanation.isShown)
        (explanation.text as Spanned).getSpans(0, explanation.text.length, ClickableSpan::class.java).single().onClick(explanation)
        assertTrue(idleUntil { screen.isFinishing })
        assertEquals(PasswordRecoveryActivity.RESULT_PASSWORD_ISSUED, shadowOf(screen).resultCode)
    }

    /** The social link screen opens for an account with an empty name, and links with the right password. */
    @Test
    fun theSocialLinkOpensForAnAccountWithAnEmptyName() {
        val user = StandInBackend.state.addUser("xml.nameless@example.by", "nameless-secret")
        val intent = Intent().putExtra("session_id", StandInBackend.auth.socialSession("facebook:nameless"))
            .putExtra("social_type", "FACEBOOK").putExtra("onliner_user", OnlinerUser(user.id, "", user.email, null))
        val screen = Robolectric.buildActivity(SocialLinkActivity::class.java, intent).setup().get()

        screen.findViewById<EditText>(R.id.password).setText("nameless-secret")
        tap(screen.findViewById(R.id.linkProfile))
        assertTrue(idleUntil { screen.isFinishing })
        assertEquals(user.id, StandInBackend.auth.socialAccounts["facebook:nameless"])
    }

    /** The two-factor screen's "Get code" has the backend send a new code, and the count goes down. */
    @Test
    fun getCodeSendsANewCodeAndCountsDown() {
        val user = StandInBackend.state.addUser("xml.gleb@example.by", "gleb-secret").apply { twoFactorPhone = "+375291112233" }
        val signIn = Robolectric.buildActivity(OnlinerAuthenticationActivity::class.java).setup().get()
        signIn.findViewById<EditText>(R.id.email).setText("xml.gleb@example.by")
        signIn.findViewById<EditText>(R.id.password).setText("gleb-secret")
        signIn.findViewById<View>(R.id.makeLogin).performClick()
        var started: Intent? = null
        assertTrue(idleUntil { shadowOf(signIn).nextStartedActivity?.also { started = it } != null })
        val screen = Robolectric.buildActivity(TwoFactorAuthActivity::class.java, started).setup().get()
        val firstCode = synchronized(StandInBackend.state) { user.twoFactorCode }
        val getCode = screen.findViewById<Button>(R.id.getCode)
        assertEquals("Get code (3)", getCode.text.toString())

        tap(getCode)
        assertTrue(idleUntil { getCode.text.toString() == "Get code (2)" })
        assertNotEquals(firstCode, synchronized(StandInBackend.state) { user.twoFactorCode })
    }

    /**
     * The Google button: an account the backend does not know opens the social registration with its
     * session; an e-mail there registers it, and back here the sign-in completes with the account kept.
     */
    @Test
    fun aNewGoogleAccountRegistersThroughTheSocialRegistration() {
        registersThroughTheSocialRegistration(OnlinerAuthenticationActivity::class.java, R.id.google, "xml.gala@example.by")
    }

    /**
     * The registration screen's VK ID button: an account the backend does not know opens the social
     * registration with the backend's session; registered there, the registration screen closes with the account.
     */
    @Test
    fun theRegistrationScreensVkButtonOpensTheSocialRegistration() {
        val opened = registersThroughTheSocialRegistration(OnlinerRegistrationActivity::class.java, R.id.vkontakte, "xml.vera@example.by")
        assertEquals("VK", opened.getStringExtra("social_type"))
    }

    /**
     * Taps [button] on [screenClass] for an account the backend does not know: the social registration opens, [email]
     * registers there, and back on the screen it closes with RESULT_OK and the account kept. Gives the opened intent.
     */
    private fun registersThroughTheSocialRegistration(screenClass: Class<out Activity>, button: Int, email: String): Intent {
        val screen = Robolectric.buildActivity(screenClass).setup().get()
        tap(screen.findViewById(button))
        assertTrue(idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null })
        val opened = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(SocialRegisterActivity::class.java.name, opened.component?.className)

        val register = Robolectric.buildActivity(SocialRegisterActivity::class.java, opened).setup().get()
        register.findViewById<EditText>(R.id.email).setText(email)
        tap(register.findViewById(R.id.register))
        assertTrue(idleUntil { register.isFinishing })
        shadowOf(screen).receiveResult(opened, shadowOf(register).resultCode, null)
        assertTrue(idleUntil { screen.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(email, GlobalContext.get().get<AuthManager>().getAccount()?.name)
        return opened
    }
}
