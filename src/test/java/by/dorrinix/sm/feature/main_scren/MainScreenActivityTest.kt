package by.dorrinix.sm.feature.main_scren

import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.signIn
import androidx.lifecycle.viewModelScope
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
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend

/**
 * Job 2: the home page. MainScreenActivity's Compose page asks the view model (app/di6/FeatureModules' definition,
 * in the app's own Koin that the Application started) for the page; the sections the stand-in serves are what the
 * page holds.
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
