package by.dorrinix.authentication.feature.sms_validation

import by.dorrinix.sm.signIn
import android.app.Activity
import androidx.activity.ComponentActivity
import app.core.MultiTypeHolder
import by.dorrinix.authentication.core.interactor.SessionInteractor
import by.dorrinix.authentication.feature.idle
import by.dorrinix.authentication.feature.tap
import by.dorrinix.authentication.feature.texts
import by.dorrinix.authentication.feature.type
import by.dorrinix.authentication.feature.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class SmsValidationTest {

    private val state = StandInBackend.state

    @After
    fun stop() = idle()

    /**
     * A screen's MultiTypeHolder (launchSmsValidation, as TaskRespondActivity asks for a validated phone) opens the
     * SMS screen for the signed-in user, which sends a code to the account's phone (POST /sms-validation); the code entered
     * is confirmed (POST /sms-validation/{id}), the stand-in marks the phone validated and the screen closes.
     */
    @Test
    fun theScreenSendsACodeToTheAccountsPhone() {
        val user = state.addUser("sms.gleb@example.by", "gleb-secret").apply { phone = "+375291112233" }
        signIn(user)

        val host = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val holder = MultiTypeHolder(host.get())
        host.start().resume()
        holder.launchSmsValidation(host.get(), null)
        val intent = shadowOf(host.get()).nextStartedActivityForResult.intent
        assertEquals(SmsValidationActivity::class.java.name, intent.component?.className)

        val screen = Robolectric.buildActivity(SmsValidationActivity::class.java, intent).setup().get()
        idle()
        screen.tap("Send the code again")
        assertTrue(screen.texts().toString(), waitFor { synchronized(state) { state.smsValidations.values.any { it.first === user } } })
        val (_, phone, code) = synchronized(state) { state.smsValidations.values.first { it.first === user } }
        assertEquals("+375291112233", phone)

        // The stand-in holds the code before its answer (the request's id) reaches the app: confirm only after that.
        val interactor = GlobalContext.get().get<SessionInteractor>()
        assertTrue(waitFor { interactor.smsValidationId != null })
        screen.type(code)
        screen.tap("Continue")
        assertTrue(screen.texts().toString(), waitFor { synchronized(state) { user.isSmsValidated } })
        assertTrue(waitFor { screen.isFinishing })
    }
}
