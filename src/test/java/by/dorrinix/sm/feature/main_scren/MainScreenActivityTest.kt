package by.dorrinix.sm.feature.main_scren

import android.os.Looper
import app.di6.FeatureModules
import app.network2.NetworkClient
import app.pagesection.ScreenSettings
import app.state.CatalogState
import app.state.CountersHolder
import app.state.FilterState
import app.state.ProfileStore
import authentication.config.standInAuthConfig
import by.dorrinix.authentication.AuthConfig
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.interactor.CountersFlowInteractor
import by.dorrinix.sm.core.interactor.ProfileInteractor
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.core.model.ServicesNewDependencies
import by.dorrinix.sm.core.model.TaskFormModel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend
import java.time.Duration

/**
 * Job 2: the home page. MainScreenActivity's Compose page asks the view model (app/di6/FeatureModules' definition)
 * for the page; the sections the stand-in serves are what the page holds. The Application, which starts Koin, is not
 * in the build yet: the test starts the app's core modules, the home page's module and the session and interactors
 * the view model takes (their first-commit definitions sit in the R8-merged definition classes).
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenActivityTest {

    @Before
    fun startKoinForTheScreen() {
        val application = RuntimeEnvironment.getApplication()
        val backendDomain = StandInBackend.start(application)
        AuthConfig.config = standInAuthConfig(backendDomain, OkHttpClient() as NetworkClient)
        val session = module {
            single { AuthManager(application) }
            single { AuthSessionStore() }
            single { ProfileStore() }
            single { BackendErrorMapper2() }
            single { ServicesNewDependencies(get(), get(), get()) }
            single { ProfileInteractor(get(), get(), get(), get()) }
            single { CountersFlowInteractor(get()) }
            single { TaskFormModel(CatalogState(get(), get(), get(), get(), get(), get(), FilterState(), get(), CountersHolder())) }
        }
        loadKoinModules(session)
    }

    @After
    fun stopKoinAgain() = stopKoin()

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
