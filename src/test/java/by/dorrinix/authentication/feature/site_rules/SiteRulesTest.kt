package by.dorrinix.authentication.feature.site_rules

import android.content.Intent
import adult.AdultRestrictionResult
import app.review.ReviewPreferences
import bus.EventBus
import by.dorrinix.authentication.feature.adult_restriction.AdultRestrictionActivity
import by.dorrinix.authentication.feature.idle
import by.dorrinix.authentication.feature.tap
import by.dorrinix.authentication.feature.texts
import okhttp3.OkHttpClient
import okhttp3.Request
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
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SiteRulesTest {

    private val application = RuntimeEnvironment.getApplication()
    private val state = StandInBackend.state

    @After
    fun stop() {
        state.siteRules = null
        idle()
    }

    private fun startedScreen(): Intent {
        repeat(100) {
            idle()
            shadowOf(application).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        error("The interceptor opened no screen")
    }

    /**
     * The backend asks a signed-in user to accept new site rules (428 "guard.accept_site_rules"); the app's own
     * client (Koin's, with SiteRulesInterceptor) opens the rules screen and waits; once they are accepted the request
     * is repeated with X-Onliner-Site-Rules and answered, and the backend holds the acceptance.
     */
    @Test
    fun acceptingTheRulesLetsTheWaitingRequestGoOn() {
        val user = state.addUser("rules.olga@example.by", "olga-secret")
        val token = state.signIn(user).accessToken
        state.siteRules = mapOf("id" to "rules-2024", "detail" to "Accept the new rules", "links" to mapOf("rules" to "https://rules.example/rules"))
        val call = Executors.newSingleThreadExecutor().submit<Response> {
            GlobalContext.get().get<OkHttpClient>().newCall(
                Request.Builder().url("https://user.${StandInBackend.domain}/me").header("Authorization", "Bearer $token").build()
            ).execute()
        }

        val intent = startedScreen()
        assertEquals(SiteRulesActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(SiteRulesActivity::class.java, intent).setup().get()
        idle()
        assertTrue(screen.texts().toString(), "Accept the new rules" in screen.texts())
        screen.tap("Accept")

        assertTrue(screen.isFinishing)
        assertEquals(200, call.get(10, TimeUnit.SECONDS).code)
        assertTrue("rules-2024" in user.acceptedSiteRules)
    }

    /** The adult-restriction screen tells the waiting interceptor the answer on the bus and remembers a confirmed age. */
    @Test
    fun confirmingTheAgeIsRememberedAndToldToTheWaitingInterceptor() {
        val answers = EventBus.events.ofType(AdultRestrictionResult::class.java).test()
        val screen = Robolectric.buildActivity(AdultRestrictionActivity::class.java).setup().get()
        idle()
        screen.tap("I am 18 or older")
        assertTrue(screen.isFinishing)
        assertEquals(listOf(true), answers.values().map { it.result })
        assertTrue(ReviewPreferences(application).preferences.getBoolean("ADULT_RESTRICTION_ACCEPTED", false))
    }

    /**
     * A task list of a section the backend marks adults-only is answered 428 "guard.adult_only"; the app's
     * client opens the adult screen, and once the age is confirmed the request is sent again and answered.
     */
    @Test
    fun confirmingTheAgeLetsAnAdultOnlyListThrough() {
        val token = state.signIn(state.addUser("adult.ivan@example.by", "ivan-secret")).accessToken
        state.adultOnlySections.add(11)
        val call = Executors.newSingleThreadExecutor().submit<Response> {
            GlobalContext.get().get<OkHttpClient>().newCall(
                Request.Builder().url("https://s.api.${StandInBackend.domain}/tasks?sections[]=11").header("Authorization", "Bearer $token").build()
            ).execute()
        }

        val intent = startedScreen()
        assertEquals(AdultRestrictionActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(AdultRestrictionActivity::class.java, intent).setup().get()
        idle()
        screen.tap("I am 18 or older")
        assertEquals(200, call.get(10, TimeUnit.SECONDS).code)
    }
}
