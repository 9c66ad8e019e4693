package by.dorrinix.sm.feature.subscriptions

import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.signIn
import by.dorrinix.sm.taskOf
import by.dorrinix.sm.feature.subscription_tasks.SubscriptionTasksActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendState
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class SubscriptionsActivityTest {

    private val state get() = StandInBackend.state

    /** Job 22: a saved filter is listed on the subscriptions screen, and its row opens the filter's new tasks. */
    @Test
    fun aSavedFilterIsListedAndShowsItsTasks() {
        StandInBackend.reset()
        val customer = state.addUser("olga.customer@example.by", "secret-1")
        val executor = state.addExecutor("ivan.executor@example.by", "secret-2", listOf(11))
        val saved = BackendState.Filter(state.nextId(), executor.id, listOf(11), listOf(1L), true)
        synchronized(state) { state.filters.add(saved) }
        taskOf(customer, "Заменить смеситель", 11)
        taskOf(customer, "Починить ноутбук", 21)
        signIn(executor)

        val subscriptions = Robolectric.buildActivity(SubscriptionsActivity::class.java,
            SubscriptionsActivity.makeLaunchIntent(RuntimeEnvironment.getApplication())).setup().get()

        idleUntil { subscriptions.presenter.taskFilters.isNotEmpty() }
        val listed = subscriptions.presenter.taskFilters.single()
        assertEquals(saved.id, listed.id)

        // The row's tap.
        subscriptions.onFilterClicked(listed)
        val intent = shadowOf(subscriptions).nextStartedActivity
        val tasks = Robolectric.buildActivity(SubscriptionTasksActivity::class.java, intent).setup().get()

        idleUntil { tasks.tasksController.tasks.isNotEmpty() }
        assertEquals(listOf("Заменить смеситель"), tasks.tasksController.tasks.map { it.task.title })
    }
}
