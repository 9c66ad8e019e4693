package by.dorrinix.sm.feature.main_scren

import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.signIn
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.feature.auth_sheet.AuthenticationSheetActivity
import by.dorrinix.authentication.feature.texts
import by.dorrinix.sm.R
import app.pagesection.ScreenSettings
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkSuccess
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend

/**
 * The home page. MainScreenActivity's Compose page asks the view model (app/di6/FeatureModules' definition,
 * in the app's own Koin that the Application started) for the page; the sections the stand-in serves are what the
 * page holds; a visitor's pick of a section asks for a sign-in first; an executor goes on to their subscriptions.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenActivityTest {

    private fun pageOf(activity: MainScreenActivity): Any? {
        val viewModel = activity.getViewModel<MainScreenViewModel>()
        idleUntil(20_000) { viewModel.settingsState.value.let { it is NetworkSuccess<*> || it is ErrorResult<*> } }
        return viewModel.settingsState.value
    }

    @Test
    fun homePageShowsTheSectionsTheServerServes() {
        val served = StandInBackend.state.sections.values.toList()

        val activity = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()

        val state = pageOf(activity)
        assertTrue("the page did not load: $state", state is NetworkSuccess<*>)
        val page = (state as NetworkSuccess<*>).body as ScreenSettings
        // Rows of the page's grid, filled in the server's order.
        assertEquals(served, page.sections.flatMap { it.items }.map { it.name })
        assertEquals(StandInBackend.state.faq.map { it.first }, page.faq.map { it.title })
    }

    /** Six popular sections on the server: the page's grid shows as many as it has tiles for, in the server's order. */
    @Test
    fun morePopularSectionsThanTilesFillTheGrid() {
        val sections = StandInBackend.state.sections
        val added = listOf(31, 32, 33)
        synchronized(StandInBackend.state) { added.forEach { sections[it] = "Раздел $it" } }
        try {
            val activity = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()

            val state = pageOf(activity)
            assertTrue("the page did not load: $state", state is NetworkSuccess<*>)
            val shown = ((state as NetworkSuccess<*>).body as ScreenSettings).sections.flatMap { it.items }.map { it.name }
            assertEquals(sections.values.take(shown.size), shown)
            assertTrue(shown.size in 2 until sections.size)
        } finally {
            synchronized(StandInBackend.state) { added.forEach { sections.remove(it) } }
        }
    }

    /** A page that can't load says so in the app's words (no exception text) and offers to try again. */
    @Test
    fun aPageThatCannotLoadShowsTheAppsMessage() {
        val application = RuntimeEnvironment.getApplication()
        application.getSharedPreferences("DOMAIN_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("DOMAIN", "unreachable.invalid").commit()
        val activity = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()

        assertTrue(pageOf(activity) is ErrorResult<*>)
        idleUntil { activity.texts().isNotEmpty() }
        assertEquals(
            listOf(application.getString(R.string.error_internet), application.getString(R.string.main_retry)),
            activity.texts().filter { it != application.getString(R.string.drawer_main) },
        )
    }

    /** A visitor picks a section: the sign-in opens; once signed in, the task form opens. */
    @Test
    fun aVisitorsSectionPickAsksForASignInThenOpensTheTaskForm() {
        val activity = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()
        val page = (pageOf(activity) as NetworkSuccess<*>).body as ScreenSettings
        val viewModel = activity.getViewModel<MainScreenViewModel>()
        viewModel.viewModelScope.launch(block = SelectSectionAction(viewModel, page.sections.first().items.first(), null))

        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val sheet = shadowOf(activity).nextStartedActivity
        assertEquals(AuthenticationSheetActivity::class.java.name, sheet?.component?.className)

        signIn(StandInBackend.state.addUser("home.visitor@example.test", "secret1"))
        shadowOf(activity).receiveResult(sheet, Activity.RESULT_OK, Intent())
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("by.dorrinix.sm.feature.create_task.CreateTaskActivity", shadowOf(activity).nextStartedActivity?.component?.className)
    }

    /** An executor signs in while the page is open: the page hands them over to their subscriptions and closes. */
    @Test
    fun anExecutorSigningInIsSentToTheSubscriptions() {
        val activity = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()
        pageOf(activity)

        signIn(StandInBackend.state.addExecutor("home.executor@example.test", "secret1", StandInBackend.state.sections.keys.take(1)), loadProfile = false)

        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("by.dorrinix.sm.feature.subscriptions.SubscriptionsActivity", shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
    }

    /** A signed-in user picks a section on the page: the task form opens with that section chosen. */
    @Test
    fun aSectionPickedBySignedInUserOpensTheTaskForm() {
        signIn(StandInBackend.state.addUser("home@example.test", "secret1"))
        val activity = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()
        val page = (pageOf(activity) as NetworkSuccess<*>).body as ScreenSettings
        val section = page.sections.first().items.first()

        val viewModel = activity.getViewModel<MainScreenViewModel>()
        viewModel.viewModelScope.launch(block = SelectSectionAction(viewModel, section, null))

        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("by.dorrinix.sm.feature.create_task.CreateTaskActivity", started?.component?.className)
        assertEquals(section.id, viewModel.searchParams.section?.id)
    }
}
