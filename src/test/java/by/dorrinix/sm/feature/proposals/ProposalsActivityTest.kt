package by.dorrinix.sm.feature.proposals

import android.os.Looper
import androidx.core.view.GravityCompat
import by.dorrinix.sm.R
import by.dorrinix.sm.feature.all_tasks.AllTasksActivity
import by.dorrinix.sm.feature.all_tasks.AllTasksIntents
import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.signIn
import by.dorrinix.sm.taskOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendState
import standin.backend.StandInBackend
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProposalsActivityTest {

    /**
     * As a getter, it reads StandInBackend.state on every use, so it follows whatever that
     * property holds after the reset.
     */
    private val state get() = StandInBackend.state

    private val application get() = RuntimeEnvironment.getApplication()

    /**
     * The side menu's "My proposals" (here from the all-tasks screen) opens the executor's proposals on review:
     * the tasks with a pending proposal only.
     */
    @Test
    fun pendingProposalsListTheirTasks() {
        StandInBackend.reset()
        val customer = state.addUser("olga.customer@example.by", "secret-1")
        val executor = state.addExecutor("ivan.executor@example.by", "secret-2", listOf(11, 21))
        val open = taskOf(customer, "Заменить смеситель", 11)
        val accepted = taskOf(customer, "Починить ноутбук", 21)
        // The accepted proposal's task is also marked accepted and given to the executor, so it
        // should not appear among the pending ones.
        synchronized(state) {
            state.proposals.add(BackendState.Proposal(state.nextId(), open.id, executor.id, "Сделаю", mapOf("amount" to "40")))
            state.proposals.add(BackendState.Proposal(state.nextId(), accepted.id, executor.id, "Могу", mapOf("amount" to "60")).also { it.status = "accepted" })
            accepted.status = "accepted"
            accepted.executorId = executor.id
        }
        signIn(executor)
        val allTasks = Robolectric.buildActivity(AllTasksActivity::class.java, AllTasksIntents.createIntent(application)).setup().get()
        val drawer = allTasks.lifecycleHelper
        // Robolectric draws no frames, so the drawer moves without its animation.
        drawer.navigationDrawer.openDrawer(GravityCompat.START, false)
        // The drawer is opened and closed without animation, and the menu action runs in between,
        // as a tap on the menu item would.
        drawer.navigationView.menu.performIdentifierAction(R.id.drawer_proposals, 0)
        drawer.navigationDrawer.closeDrawer(GravityCompat.START, false)
        // Two seconds of main-looper time let delayed work from the menu action run before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val activity = Robolectric.buildActivity(ProposalsActivity::class.java, shadowOf(allTasks).nextStartedActivity).setup().get()

        // The list is filled once the screen's data arrives; the assertions then expect exactly
        // one entry.
        idleUntil { activity.taskFilterController.tasks.isNotEmpty() }
        assertEquals(listOf("Заменить смеситель"), activity.taskFilterController.tasks.map { it.task.title })
        assertEquals("Сделаю", activity.taskFilterController.tasks.single().proposal?.comment)
    }
}
