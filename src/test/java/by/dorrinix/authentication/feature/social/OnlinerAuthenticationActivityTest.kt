package by.dorrinix.authentication.feature.social

import android.app.Activity
import android.widget.EditText
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.feature.social_register.SocialRegisterActivity
import by.dorrinix.sm.R
import by.dorrinix.sm.idleUntil
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend

/** Job 4: the XML sign-in screen, against the backend stand-in. */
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

    /**
     * Issue 26: the Google button: an account the backend does not know opens the social registration with its
     * session; an e-mail there registers it, and back here the sign-in completes with the account kept.
     */
    @Test
    fun aNewGoogleAccountRegistersThroughTheSocialRegistration() {
        val screen = Robolectric.buildActivity(OnlinerAuthenticationActivity::class.java).setup().get()
        val google = screen.findViewById<android.view.View>(R.id.google)
        assertTrue(google.isShown && google.isEnabled)
        google.performClick()
        assertTrue(idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null })
        val opened = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(SocialRegisterActivity::class.java.name, opened.component?.className)

        val register = Robolectric.buildActivity(SocialRegisterActivity::class.java, opened).setup().get()
        register.findViewById<EditText>(R.id.email).setText("xml.gala@example.by")
        register.findViewById<android.view.View>(R.id.register).performClick()
        assertTrue(idleUntil { register.isFinishing })
        shadowOf(screen).receiveResult(opened, shadowOf(register).resultCode, null)
        assertTrue(idleUntil { screen.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("xml.gala@example.by", GlobalContext.get().get<AuthManager>().getAccount()?.name)
    }
}
