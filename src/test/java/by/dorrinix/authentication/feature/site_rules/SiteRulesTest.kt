package by.dorrinix.authentication.feature.site_rules

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import adult.AdultRestrictionResult
import app.error.AcceptSiteRulesEntity
import app.review.ReviewPreferences
import auth.interceptor.AdultRestrictionInterceptor
import auth.interceptor.SiteRulesInterceptor
import bus.EventBus
import by.dorrinix.authentication.feature.adult_restriction.AdultRestrictionActivity
import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Job 7: a request answered 428 "guard.accept_site_rules" stops in SiteRulesInterceptor, which opens the
 * site-rules screen and waits; accepting there lets the request go on. The adult-restriction screen gives its
 * answer to the interceptor waiting on the bus, and remembers a confirmed age.
 */
@RunWith(RobolectricTestRunner::class)
class SiteRulesTest {

    private val application: Application = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        // A tap leaves Compose's work (AndroidUiDispatcher's one post) on the main looper; Robolectric drops it at the
        // test's end, and the dispatcher, still marked as posted, would run no later test's Compose effect.
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    /** A client whose server answers every request 428 with the given error title. */
    private fun client(title: String) = OkHttpClient.Builder()
        .addInterceptor(SiteRulesInterceptor(BackendErrorMapper2()))
        .addInterceptor { chain ->
            Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(428)
                .message("Precondition Required")
                .body(
                    """{"id":"rules-2024","title":"$title","detail":"Accept the new rules",
                    "meta":{"type":"rules","links":{"rules":"https://rules.example/rules","policy":"https://rules.example/policy"}}}"""
                        .toResponseBody("application/json".toMediaType())
                )
                .build()
        }
        .build()

    private fun request() = Request.Builder().url("https://user.api.standin.test/me").build()

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun acceptingTheRulesLetsTheWaitingRequestGoOn() {
        val call = Executors.newSingleThreadExecutor().submit<Response> { client("guard.accept_site_rules").newCall(request()).execute() }

        var started: Intent? = null
        repeat(100) {
            if (started == null) {
                shadowOf(Looper.getMainLooper()).idle()
                started = shadowOf(application).nextStartedActivity
                if (started == null) Thread.sleep(50)
            }
        }
        val intent = started ?: error("The interceptor opened no screen")
        assertEquals(SiteRulesActivity::class.java.name, intent.component?.className)
        @Suppress("DEPRECATION")
        val rules = intent.getParcelableExtra<AcceptSiteRulesEntity>("RULES")!!
        assertEquals("Accept the new rules", rules.title)
        assertEquals("https://rules.example/rules", rules.rules)

        val activity = Robolectric.buildActivity(SiteRulesActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = composeRoot(activity.window.decorView) ?: error("The screen shows no Compose content")
        val all = nodes(root.semanticsOwner.unmergedRootSemanticsNode)
        assertTrue(all.any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Accept the new rules" })
        val accept = all.first { button ->
            SemanticsActions.OnClick in button.config &&
                nodes(button).any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Accept" }
        }
        accept.config[SemanticsActions.OnClick].action!!.invoke()

        assertTrue(activity.isFinishing)
        val response = call.get(10, TimeUnit.SECONDS)
        assertEquals(428, response.code)
    }

    /** Opens the adult-restriction screen and taps the button with the given text. */
    private fun answerAdultRestriction(button: String): AdultRestrictionActivity {
        val activity = Robolectric.buildActivity(AdultRestrictionActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = composeRoot(activity.window.decorView) ?: error("The screen shows no Compose content")
        nodes(root.semanticsOwner.unmergedRootSemanticsNode).first { node ->
            SemanticsActions.OnClick in node.config &&
                nodes(node).any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == button }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        return activity
    }

    @Test
    fun confirmingTheAgeIsRememberedAndToldToTheWaitingInterceptor() {
        val answers = EventBus.events.ofType(AdultRestrictionResult::class.java).test()
        val activity = answerAdultRestriction("I am 18 or older")
        assertTrue(activity.isFinishing)
        assertEquals(listOf(true), answers.values().map { it.result })
        assertTrue(ReviewPreferences(application).preferences.getBoolean("ADULT_RESTRICTION_ACCEPTED", false))
    }

    @Test
    fun decliningIsToldButNotRemembered() {
        val answers = EventBus.events.ofType(AdultRestrictionResult::class.java).test()
        answerAdultRestriction("Decline")
        assertEquals(listOf(false), answers.values().map { it.result })
        assertFalse(ReviewPreferences(application).preferences.getBoolean("ADULT_RESTRICTION_ACCEPTED", false))
    }

    @Test
    fun anotherPreconditionOpensNoScreen() {
        val response = client("guard.captcha_required").newCall(request()).execute()
        assertEquals(428, response.code)
        assertNull(shadowOf(application).nextStartedActivity)
    }

    @Test
    fun confirmingTheAgeOnAnAdultOnlyAnswerRepeatsTheRequest() {
        // The server asks for the age once; the repeated request is answered.
        val requests = AtomicInteger()
        val client = OkHttpClient.Builder()
            .addInterceptor(AdultRestrictionInterceptor(BackendErrorMapper2(), ReviewPreferences(application)))
            .addInterceptor { chain ->
                val first = requests.incrementAndGet() == 1
                Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(if (first) 428 else 200)
                    .message(if (first) "Precondition Required" else "OK")
                    .body(
                        (if (first) """{"id":"adult","title":"guard.adult_only","detail":"18+"}""" else "{}")
                            .toResponseBody("application/json".toMediaType())
                    )
                    .build()
            }
            .build()
        val call = Executors.newSingleThreadExecutor().submit<Response> { client.newCall(request()).execute() }

        var started: Intent? = null
        repeat(100) {
            if (started == null) {
                shadowOf(Looper.getMainLooper()).idle()
                started = shadowOf(application).nextStartedActivity
                if (started == null) Thread.sleep(50)
            }
        }
        assertEquals(AdultRestrictionActivity::class.java.name, started?.component?.className)
        answerAdultRestriction("I am 18 or older")

        assertEquals(200, call.get(10, TimeUnit.SECONDS).code)
        assertEquals(2, requests.get())
    }
}
