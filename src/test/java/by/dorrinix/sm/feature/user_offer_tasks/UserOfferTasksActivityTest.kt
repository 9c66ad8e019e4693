package by.dorrinix.sm.feature.user_offer_tasks

import android.content.Intent
import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.signIn
import by.dorrinix.sm.taskOf
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class UserOfferTasksActivityTest {

    /**
     * Read on each use, so it returns whatever state StandInBackend holds after reset().
     */
    private val state get() = StandInBackend.state

    private val application get() = RuntimeEnvironment.getApplication()

    /** The tasks customers offered to the executor. */
    @Test
    fun offersListTheTasksOfferedToTheExecutor() {
        StandInBackend.reset()
        val customer = state.addUser("olga.customer@example.by", "secret-1")
        val executor = state.addExecutor("ivan.executor@example.by", "secret-2", listOf(11))
        // Only this task lists the executor in offeredTo. The second task is in another category
        // and offered to no one, so it must stay out of the list.
        taskOf(customer, "Заменить смеситель", 11).offeredTo.add(executor.id)
        taskOf(customer, "Повесить люстру", 12)
        signIn(executor)
        // SubscriptionsActivity.onOfferTasksClick
        val activity = Robolectric.buildActivity(UserOfferTasksActivity::class.java, Intent(application, UserOfferTasksActivity::class.java)).setup().get()

        // Waits until the controller's list fills, then compares the whole title list, so any
        // extra task fails the check.
        idleUntil { activity.tasksController.tasks.isNotEmpty() }
        assertEquals(listOf("Заменить смеситель"), activity.tasksController.tasks.map { it.task.title })
    }

    /** An executor no customer offered a task sees the empty state: its picture and title (raw ids). */
    @Test
    fun withoutOffersTheEmptyStateShowsItsPicture() {
        StandInBackend.reset()
        val executor = state.addExecutor("nikita.executor@example.by", "secret-3", listOf(11))
        signIn(executor)
        val activity = Robolectric.buildActivity(UserOfferTasksActivity::class.java, Intent(application, UserOfferTasksActivity::class.java)).setup().get()

        // The picture being set is taken as the sign that the empty state was bound; the title is
        // read only after that.
        assertTrue(idleUntil { activity.placeholderImage.drawable != null })
        assertEquals("No offers yet", activity.placeholderTitle.text.toString())
    }
}
