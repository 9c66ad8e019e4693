package by.dorrinix.sm.feature.main_scren

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.pagesection.ScreenSettings
import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.model.AuthSessionStore
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend
import java.time.Duration
import java.util.Date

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

    /** A signed-in user picks a section on the page: the task form opens with that section chosen. */
    @Test
    fun aSectionPickedBySignedInUserOpensTheTaskForm() {
        val application = RuntimeEnvironment.getApplication()
        val user = StandInBackend.state.addUser("home@example.test", "secret1")
        val session = StandInBackend.state.signIn(user)
        val authManager = GlobalContext.get().get<AuthSessionStore>().authManager
        authManager.saveAccount(user.email, session.refreshToken, UserRefreshCredentials(session.accessToken, Date(System.currentTimeMillis() + 3_600_000)))
        AccountManager.get(application).setUserData(Account(user.email, authManager.accountType()), "id", user.id.toString())
        val activity = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()
        val page = (pageOf(activity) as NetworkSuccess<*>).body as ScreenSettings
        val section = page.sections.first().items.first()

        val viewModel = activity.getViewModel<MainScreenViewModel>()
        viewModel.viewModelScope.launch(block = SelectSectionAction(viewModel, section, null))

        var started: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            started = shadowOf(activity).nextStartedActivity
        }
        assertEquals("by.dorrinix.sm.feature.create_task.CreateTaskActivity", started?.component?.className)
        assertEquals(section.id, viewModel.searchParams.section?.id)
    }
}
