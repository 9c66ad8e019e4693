package by.dorrinix.authentication.feature.auth_sheet

import analytics.AuthScreen
import android.accounts.AccountManager
import android.app.Activity
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.feature.canTap
import by.dorrinix.authentication.feature.idle
import by.dorrinix.authentication.feature.registration.RegistrationSheetContract
import by.dorrinix.authentication.feature.tap
import by.dorrinix.authentication.feature.texts
import by.dorrinix.authentication.feature.type
import by.dorrinix.authentication.feature.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend

/** The auth sheet opened the way the app opens it (its sheet contracts' intents), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthSheetTest {

    private val application = RuntimeEnvironment.getApplication()
    private val state = StandInBackend.state

    private var controller: ActivityController<AuthenticationSheetActivity>? = null

    @After
    fun stop() {
        controller?.pause()?.stop()?.destroy()
        idle()
    }

    private fun open(intent: android.content.Intent): Activity =
        Robolectric.buildActivity(AuthenticationSheetActivity::class.java, intent).setup().also { controller = it }.get().also { idle() }

    /**
     * The sign-in sheet's Login route (LoginSheetContract, as AuthNavigator opens it): a wrong password is refused
     * and keeps the sheet open; the right one keeps the session in the system account and the sheet answers RESULT_OK.
     */
    @Test
    fun logInWithEmailAndPassword() {
        state.addUser("sheet.anna@example.by", "anna-secret")
        val sheet = open(LoginSheetContract(application).createInput(AuthScreen.LOGIN, "login_page"))
        val authManager = GlobalContext.get().get<AuthManager>()

        sheet.type("sheet.anna@example.by", "wrong-secret")
        sheet.tap("Log in")
        assertTrue(sheet.texts().toString(), waitFor { sheet.texts().any { it.contains("Неверный логин или пароль") } })
        assertFalse(sheet.isFinishing)
        assertNull(authManager.getAccount())

        sheet.type("sheet.anna@example.by", "anna-secret")
        sheet.tap("Log in")
        assertTrue(sheet.texts().toString(), waitFor { sheet.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).resultCode)
        assertEquals("sheet.anna@example.by", authManager.getAccount()?.name)
    }

    /**
     * At sign-in: the push token goes to the pusher once the session is kept. The system account's listener
     * holds the save for a while (as a slow device does), so a send started before the save finds no account.
     */
    @Test
    fun aSignInRegistersThisDevicesPushToken() {
        val user = state.addUser("sheet.dasha@example.by", "dasha-secret")
        AccountManager.get(application).addOnAccountsUpdatedListener({ Thread.sleep(1000) }, null, false)
        val sheet = open(LoginSheetContract(application).createInput(AuthScreen.LOGIN, "login_page"))

        sheet.type("sheet.dasha@example.by", "dasha-secret")
        sheet.tap("Log in")

        assertTrue(waitFor(5000) { synchronized(state) { user.pushTokens.isNotEmpty() } })
    }

    /**
     * With two-factor auth: the login's answer (a code sent to the phone) opens the code step, and the right
     * code signs the user in.
     */
    @Test
    fun logInWithATwoFactorCode() {
        val user = state.addUser("sheet.gleb@example.by", "gleb-secret").apply { twoFactorPhone = "+375291112233" }
        val sheet = open(LoginSheetContract(application).createInput(AuthScreen.LOGIN, "login_page"))
        val authManager = GlobalContext.get().get<AuthManager>()

        sheet.type("sheet.gleb@example.by", "gleb-secret")
        sheet.tap("Log in")
        assertTrue(sheet.texts().toString(), waitFor { "Continue" in sheet.texts() })
        val code = synchronized(state) { user.twoFactorCode }!!

        sheet.type(code)
        sheet.tap("Continue")
        assertTrue(sheet.texts().toString(), waitFor { sheet.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).resultCode)
        assertEquals("sheet.gleb@example.by", authManager.getAccount()?.name)
    }

    /**
     * On the code step the resend label counts the interval down, then asks the backend again without a code:
     * the stand-in sends a new code and counts a try down.
     */
    @Test
    fun resendATwoFactorCodeOnceTheCountdownEnds() {
        val user = state.addUser("sheet.ilya@example.by", "ilya-secret").apply { twoFactorPhone = "+375291112244" }
        val sheet = open(LoginSheetContract(application).createInput(AuthScreen.LOGIN, "login_page"))
        sheet.type("sheet.ilya@example.by", "ilya-secret")
        sheet.tap("Log in")
        assertTrue(sheet.texts().toString(), waitFor { sheet.texts().any { it.startsWith("Send again in 0") } })
        val (code, tries) = synchronized(state) { user.twoFactorCode to user.twoFactorTries }

        // The countdown's delay runs on the coroutines' own clock (not the looper's), so its minute passes in real time.
        assertTrue(sheet.texts().toString(), waitFor(65_000) { sheet.canTap("Send the code again") })
        sheet.tap("Send the code again")
        assertTrue(waitFor { synchronized(state) { user.twoFactorCode != code } })
        assertEquals(tries - 1, synchronized(state) { user.twoFactorTries })
    }

    /** The Register route (RegistrationSheetContract) registers the e-mail; the backend waits for its key. */
    @Test
    fun registerAnEmail() {
        val sheet = open(RegistrationSheetContract(application).createInput(AuthScreen.REGISTRATION, "registration_page"))

        sheet.type("sheet.boris@example.by", "boris-secret-1", "boris-secret-1")
        sheet.tap("I agree to the processing of my personal data")
        sheet.tap("Sign up", settle = false)

        assertTrue(waitFor(pump = false) { synchronized(state) { state.registrations.values.any { it.first.email == "sheet.boris@example.by" } } })
        assertTrue(state.users.none { it.email == "sheet.boris@example.by" })
    }

    /** From the Login route, "Forgot your password?" leads to the recovery form, which starts a reset. */
    @Test
    fun recoverAPassword() {
        val user = state.addUser("sheet.vera@example.by", "vera-secret")
        val sheet = open(LoginSheetContract(application).createInput(AuthScreen.LOGIN, "login_page"))

        sheet.tap("Forgot your password?")
        sheet.type("sheet.vera@example.by")
        // The reset's request runs off the main thread; the looper is left alone while the form's progress spins.
        sheet.tap("Continue", settle = false)

        assertTrue(waitFor(pump = false) { synchronized(state) { state.passwordResets.values.any { it.first === user } } })
    }

    /** A social button on the sheet opened at Start (as Add account opens it); the backend does not know the account. */
    private fun socialRegistrationFrom(button: String): Activity {
        val sheet = open(application.authIntent("Start", null, null))
        sheet.tap(button)
        assertTrue(sheet.texts().toString(), waitFor { "Finish the registration" in sheet.texts() })
        return sheet
    }

    /**
     * From the Start page, a Google account the backend does not know opens the social registration; an
     * e-mail there registers it and the sheet closes with RESULT_OK. The account known now signs in at once.
     */
    @Test
    fun aNewGoogleAccountRegistersFromTheStartPageThenSignsIn() {
        val sheet = socialRegistrationFrom("Continue with Google")
        sheet.type("sheet.gala@example.by")
        sheet.tap("Sign up")
        assertTrue(sheet.texts().toString(), waitFor { sheet.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).resultCode)
        assertEquals("sheet.gala@example.by", GlobalContext.get().get<AuthManager>().getAccount()?.name)

        val again = open(application.authIntent("Start", null, null))
        again.tap("Continue with Google")
        assertTrue(again.texts().toString(), waitFor { again.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(again).resultCode)
    }

    /** Facebook's login answers this install's token, which reaches the backend's social sign-in. */
    @Test
    fun facebookReachesTheSocialRegistration() {
        socialRegistrationFrom("Continue with Facebook")
    }

    /** The VK ID button on the Start page reaches the social registration. */
    @Test
    fun vkReachesTheSocialRegistration() {
        socialRegistrationFrom("Continue with VK ID")
    }

    /** Registering from the Start page shows the e-mail confirmation page. */
    @Test
    fun registerFromTheStartPage() {
        val sheet = open(application.authIntent("Start", null, null))
        sheet.tap("Register")
        sheet.type("sheet.olga@example.by", "olga-secret-1", "olga-secret-1")
        sheet.tap("I agree to the processing of my personal data")
        sheet.tap("Sign up")

        assertTrue(sheet.texts().toString(), waitFor { "Confirm your e-mail" in sheet.texts() })
    }
}
