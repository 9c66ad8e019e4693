package by.dorrinix.sm.feature.start

import android.content.Context
import android.content.Intent
import android.view.View
import by.dorrinix.sm.R
import by.dorrinix.sm.feature.subscriptions.SubscriptionsActivity
import by.dorrinix.sm.feature.user_customer_tasks.UserCustomerTasksActivity
import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendState
import standin.backend.StandInBackend

/** The legacy start, started from its intent: a signed-in user (tutorial seen) is loaded and goes on to their tasks. */
@RunWith(RobolectricTestRunner::class)
class StartActivityTest {

    @Test
    fun signedInUserGoesToTheirTasks() {
        val start = startSignedIn(StandInBackend.state.addUser("start.customer@example.test", "secret1"))

        idleUntil { shadowOf(start).peekNextStartedActivity() != null }
        assertEquals(UserCustomerTasksActivity::class.java.name, shadowOf(start).nextStartedActivity?.component?.className)
    }

    /** A signed-in executor (tutorial seen) goes on to the subscriptions instead. */
    @Test
    fun signedInExecutorGoesToTheSubscriptions() {
        val start = startSignedIn(StandInBackend.state.addExecutor("start.executor@example.test", "secret2", listOf(11)))

        idleUntil { shadowOf(start).peekNextStartedActivity() != null }
        assertEquals(SubscriptionsActivity::class.java.name, shadowOf(start).nextStartedActivity?.component?.className)
    }

    /** A banned executor goes no further: the start shows its error, with its retry, instead of its progress. */
    @Test
    fun aBannedExecutorSeesTheError() {
        val start = startSignedIn(StandInBackend.state.addExecutor("banned.executor@example.test", "secret3", listOf(11)).apply { executorStatus = "banned" })

        assertTrue("the error shown", idleUntil { start.findViewById<View>(R.id.retryButton).isShown })
        assertEquals(null, shadowOf(start).nextStartedActivity)
    }

    /** The start of a signed-in user who has seen the tutorial, started from its intent. */
    private fun startSignedIn(user: BackendState.User): StartActivity {
        val application = RuntimeEnvironment.getApplication()
        application.getSharedPreferences("tutorial_pref", Context.MODE_PRIVATE).edit()
            .putBoolean("KEY_IS_SHOWED_TUTORIAL_EXECUTOR", true).commit()
        signIn(user, loadProfile = false)
        return Robolectric.buildActivity(StartActivity::class.java, Intent(application, StartActivity::class.java)).setup().get()
    }
}
