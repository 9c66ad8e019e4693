package by.dorrinix.authentication.feature.captcha

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.network2.NetworkClient
import auth.interceptor.CaptchaInterceptor
import authentication.config.standInAuthConfig
import by.dorrinix.authentication.AuthConfig
import by.dorrinix.authentication.core.backend.AuthBackend
import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import by.dorrinix.authentication.core.interactor.TokenInteractor
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * Job 6: a request answered 428 "guard.captcha_required" stops in CaptchaInterceptor, which opens the
 * captcha screen; the screen passes the device's check, has the backend stand-in verify it
 * (POST /captcha/{id}) and the request is repeated with the key the backend gave.
 */
@RunWith(RobolectricTestRunner::class)
class CaptchaTest {

    private val application: Application = RuntimeEnvironment.getApplication()

    /** The X-Onliner-Captcha header of each request the protected endpoint received. */
    private val captchaHeaders = CopyOnWriteArrayList<String?>()

    @Before
    fun start() {
        val domain = StandInBackend.start(application)
        val networkClient = OkHttpClient()
        AuthConfig.config = standInAuthConfig(domain, networkClient as NetworkClient)
        // The auth module's definitions the captcha path takes (ModuleDefinition kinds 11 and 23).
        loadKoinModules(module {
            single { AuthBackend(networkClient, Dispatchers.IO, BackendErrorMapper2()) }
            viewModel { CaptchaViewModel(TokenInteractor(get())) }
        })
    }

    @After
    fun stop() {
        // Compose's work the destroyed screen left on the main looper (see SiteRulesTest).
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    /** A protected endpoint that asks for a captcha with the given key until a request carries one. */
    private fun client(key: String) = OkHttpClient.Builder()
        .addInterceptor(CaptchaInterceptor(BackendErrorMapper2()))
        .addInterceptor { chain ->
            val header = chain.request().header("X-Onliner-Captcha")
            captchaHeaders.add(header)
            val passed = header != null
            Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(if (passed) 200 else 428)
                .message(if (passed) "OK" else "Precondition Required")
                .body(
                    (if (passed) "{}" else """{"id":"captcha","title":"guard.captcha_required","detail":"Pass the check",
                    "meta":{"type":"hms","captcha_id":"c-1","params":{"key":"$key"}}}""")
                        .toResponseBody("application/json".toMediaType())
                )
                .build()
        }
        .build()

    private fun send(key: String): Future<Response> = Executors.newSingleThreadExecutor().submit<Response> {
        client(key).newCall(Request.Builder().url("https://s.api.standin.test/tasks").build()).execute()
    }

    private fun startedScreen(): Intent {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(application).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        error("The interceptor opened no screen")
    }

    /**
     * Runs the screen's main-thread work until it finishes (the verification runs on the IO dispatcher),
     * then lets the system destroy the finished screen.
     */
    private fun runUntilFinished(intent: Intent): HuaweiCaptchaActivity {
        val controller = Robolectric.buildActivity(HuaweiCaptchaActivity::class.java, intent).setup()
        val activity = controller.get()
        repeat(200) {
            if (!activity.isFinishing) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(25)
            }
        }
        if (activity.isFinishing) controller.pause().stop().destroy()
        return activity
    }

    @Test
    fun aFailedCheckLeavesTheRequestRefusedAndAPassedOneRepeatsItWithTheBackendsKey() {
        // Without an app key the device's check fails: the screen closes and nothing is repeated.
        val refused = send("")
        assertTrue(runUntilFinished(startedScreen()).isFinishing)
        assertEquals(428, refused.get(10, TimeUnit.SECONDS).code)
        assertEquals(listOf<String?>(null), captchaHeaders.toList())

        captchaHeaders.clear()
        val call = send("app-key")
        val intent = startedScreen()
        assertEquals(HuaweiCaptchaActivity::class.java.name, intent.component?.className)
        assertTrue(runUntilFinished(intent).isFinishing)
        assertEquals(200, call.get(10, TimeUnit.SECONDS).code)
        assertEquals(2, captchaHeaders.size)
        assertNull(captchaHeaders[0])
        // The key is the token the stand-in issued for the check (32 hex digits), used once.
        assertTrue(captchaHeaders[1]!!.matches(Regex("[0-9a-f]{32}")))
        assertNull(CaptchaKeys.instance.captchaKey)
    }
}
