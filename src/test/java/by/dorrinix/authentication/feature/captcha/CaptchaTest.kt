package by.dorrinix.authentication.feature.captcha

import android.content.Intent
import by.dorrinix.authentication.feature.idle
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CaptchaTest {

    private val application = RuntimeEnvironment.getApplication()
    private val state = StandInBackend.state

    @After
    fun stop() {
        state.captchaAppKey = null
        idle()
    }

    /** A registration sent with the app's own HTTP client (Koin's, whose CaptchaInterceptor waits for the screen). */
    private fun register(email: String): Future<Response> = Executors.newSingleThreadExecutor().submit<Response> {
        val body = """{"email":"$email","password":"secret-123","repeat_password":"secret-123"}"""
        GlobalContext.get().get<OkHttpClient>().newCall(
            Request.Builder().url("https://user.${StandInBackend.domain}/registration")
                .post(body.toRequestBody("application/json".toMediaType())).build()
        ).execute()
    }

    private fun startedScreen(): Intent {
        repeat(100) {
            idle()
            shadowOf(application).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        error("The interceptor opened no screen")
    }

    /** Runs the captcha screen (its check and POST /captcha/{id} run off the main thread) until it closes. */
    private fun runUntilFinished(intent: Intent) {
        assertEquals(HuaweiCaptchaActivity::class.java.name, intent.component?.className)
        val controller = Robolectric.buildActivity(HuaweiCaptchaActivity::class.java, intent).setup()
        repeat(200) {
            if (!controller.get().isFinishing) {
                idle()
                Thread.sleep(25)
            }
        }
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()
    }

    /**
     * The backend answers a registration 428 "guard.captcha_required"; the app's client opens the captcha screen,
     * which passes the device's check, has the backend verify it (POST /captcha/{id}), and the request is repeated with
     * the backend's token. Without an app key the check fails: the screen closes and the request stays refused.
     */
    @Test
    fun aPassedCaptchaLetsTheRegistrationThrough() {
        state.captchaAppKey = ""
        val refused = register("captcha.refused@example.by")
        runUntilFinished(startedScreen())
        assertEquals(428, refused.get(10, TimeUnit.SECONDS).code)

        state.captchaAppKey = "app-key"
        val call = register("captcha.ivan@example.by")
        runUntilFinished(startedScreen())
        assertEquals(200, call.get(10, TimeUnit.SECONDS).code)
        synchronized(state) {
            assertTrue(state.registrations.values.any { it.first.email == "captcha.ivan@example.by" })
            assertTrue(state.registrations.values.none { it.first.email == "captcha.refused@example.by" })
            assertTrue(state.captchaTokens.isEmpty())
        }
    }
}
