package by.dorrinix.sm.feature.splash

import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.signIn
import by.dorrinix.sm.taskOf
import android.net.Uri
import by.dorrinix.sm.feature.router.navigation.NavigationRouterActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import by.dorrinix.sm.OnlinerApplication
import by.dorrinix.sm.feature.subscriptions.SubscriptionsActivity
import by.dorrinix.sm.feature.main_scren.MainScreenActivity
import by.dorrinix.sm.feature.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend
import java.time.Duration

/**
 * The app starts the way a user starts it, from the manifest: its Application (Robolectric makes it before the
 * test, so OnlinerApplication.onCreate has run: Koin and the rest), then its LAUNCHER activity, SplashActivity, which
 * routes after a second: the tutorial on a first run; with the tutorial seen, the profile loads, and when it can't
 * (no backend at the domain) the splash shows its error state, whose button opens the main screen; a visitor or a
 * customer goes on to the main screen, an executor to the subscriptions. A link of the site opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val application get() = RuntimeEnvironment.getApplication()

    private fun startLauncher(): Activity {
        val launch: Intent = application.packageManager.getLaunchIntentForPackage(application.packageName)
            ?: error("The manifest names no LAUNCHER activity")
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // The splash routes one second after it is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        return splash
    }

    /** The screen the splash opened, waiting for the profile's answer while the main looper runs. */
    private fun nextScreen(splash: Activity, timeoutMillis: Long = 10_000): Intent? {
        idleUntil(timeoutMillis) { shadowOf(splash).peekNextStartedActivity() != null }
        return shadowOf(splash).peekNextStartedActivity()
    }

    @Test
    fun firstRunOpensTheTutorial() {
        assertTrue(application is OnlinerApplication)

        val splash = startLauncher()

        assertEquals(TutorialActivity::class.java.name, nextScreen(splash)?.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun withTheTutorialSeenAndNoBackendTheSplashOffersTheMainScreen() {
        application.getSharedPreferences("tutorial_pref", Context.MODE_PRIVATE).edit()
            .putBoolean("KEY_IS_SHOWED_TUTORIAL_EXECUTOR", true).commit()
        signIn(StandInBackend.state.addUser("splash.offline@example.test", "secret1"), loadProfile = false)
        // No server answers at this domain, so the profile can't load.
        application.getSharedPreferences("DOMAIN_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("DOMAIN", "unreachable.invalid").commit()

        val splash = startLauncher()
        assertEquals(null, nextScreen(splash, 3_000))
        val viewModel = (splash as SplashActivity).let {
            androidx.lifecycle.ViewModelProvider(it)[SplashViewModel::class.java]
        }
        assertTrue("the splash shows no error state", viewModel.error.value as Boolean)

        // The error state's button.
        viewModel.openMainScreen()
        assertEquals(MainScreenActivity::class.java.name, nextScreen(splash)?.component?.className)
    }

    /** With the tutorial seen, a visitor (no one signed in) and a signed-in customer both go on to the main screen. */
    @Test
    fun visitorAndCustomerAreRoutedToTheMainScreen() {
        application.getSharedPreferences("tutorial_pref", Context.MODE_PRIVATE).edit()
            .putBoolean("KEY_IS_SHOWED_TUTORIAL_EXECUTOR", true).commit()
        StandInBackend.start(application)

        assertEquals(MainScreenActivity::class.java.name, nextScreen(startLauncher())?.component?.className)

        signIn(StandInBackend.state.addUser("splash.customer@example.test", "secret1"), loadProfile = false)
        assertEquals(MainScreenActivity::class.java.name, nextScreen(startLauncher())?.component?.className)
    }

    /** A link of the site (the manifest gives the router its https links): the task it names opens. */
    @Test
    fun linkToATaskOpensTheTask() {
        StandInBackend.start(application)
        val task = taskOf(StandInBackend.state.addUser("link.customer@example.test", "secret1"), "Link task", 11)
        // The backend parses a link for a signed-in user (POST /links/parse takes the session's token).
        signIn(StandInBackend.state.addUser("link.reader@example.test", "secret1"), loadProfile = false)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/tasks/${task.id}"))
        val resolved = application.packageManager.resolveActivity(link, 0)
        assertEquals(NavigationRouterActivity::class.java.name, resolved?.activityInfo?.name)

        val router = Robolectric.buildActivity(NavigationRouterActivity::class.java, link).setup().get()

        val next = nextScreen(router)
        assertEquals("by.dorrinix.sm.feature.task.TaskActivity", next?.component?.className)
        assertEquals(task.id, next?.getLongExtra("KEY_TASK_ID", -1))
    }

    /** With the tutorial seen, a signed-in executor's profile loads from the server and the splash opens subscriptions. */
    @Test
    fun signedInExecutorIsRoutedToTheSubscriptions() {
        application.getSharedPreferences("tutorial_pref", Context.MODE_PRIVATE).edit()
            .putBoolean("KEY_IS_SHOWED_TUTORIAL_EXECUTOR", true).commit()
        val executor = StandInBackend.state.addExecutor("splash.executor@example.test", "secret1", StandInBackend.state.sections.keys.take(1))
        // The splash loads the profile itself.
        signIn(executor, loadProfile = false)

        val splash = startLauncher()

        val next = nextScreen(splash)
        val viewModel = androidx.lifecycle.ViewModelProvider(splash as SplashActivity)[SplashViewModel::class.java]
        assertEquals("error: ${viewModel.error.value}", SubscriptionsActivity::class.java.name, next?.component?.className)
    }
}
