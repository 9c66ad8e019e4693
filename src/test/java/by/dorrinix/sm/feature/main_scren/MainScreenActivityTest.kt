package by.dorrinix.sm.feature.main_scren

import android.os.Looper
import app.pagesection.ScreenSettings
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkSuccess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend
import java.time.Duration

/**
 * Job 2: the home page. MainScreenActivity's Compose page asks the view model (app/di6/FeatureModules' definition,
 * in the app's own Koin that the Application started) for the page; the sections the stand-in serves are what the
 * page holds.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenActivityTest {

    private fun pageOf(activity: MainScreenActivity): Any? {
        val deadline = System.currentTimeMillis() + 20_000
        val viewModel = activity.getViewModel<MainScreenViewModel>()
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val state = viewModel.settingsState.value
            if (state is NetworkSuccess<*> || state is ErrorResult<*>) return state
            Thread.sleep(50)
        }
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
}
