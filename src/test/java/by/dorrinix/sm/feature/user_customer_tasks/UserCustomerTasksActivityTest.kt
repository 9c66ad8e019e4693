package by.dorrinix.sm.feature.user_customer_tasks

import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.taskOf
import by.dorrinix.sm.signIn
import by.dorrinix.sm.texts
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import by.dorrinix.sm.R
import by.dorrinix.sm.clickText
import by.dorrinix.sm.feature.create_task.CreateTaskActivity
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class UserCustomerTasksActivityTest {

    /** A signed-in customer opens "my tasks" (the drawer's entry) and sees her tasks, not another customer's. */
    @Test
    fun theSignedInCustomerSeesHerOwnTasks() {
        val state = StandInBackend.state
        val customer = state.addUser("my.tasks@example.test", "secret-13", "Mila")
        val other = state.addUser("other.customer@example.test", "secret-14", "Oleg")
        taskOf(customer, "Заменить смеситель", 11)
        taskOf(other, "Чужая задача", 11)
        // Tasks are seeded and the session set before the activity is built, so its first load
        // already sees them.
        signIn(customer)

        val activity = Robolectric.buildActivity(UserCustomerTasksActivity::class.java).setup().get()

        // idleUntil waits for the asynchronous load. The other customer's task is checked only
        // after this succeeds, so a list that has not loaded yet cannot pass that check.
        assertTrue("the customer's task in the list", idleUntil { "Заменить смеситель" in texts(activity.window.decorView) })
        assertFalse("Чужая задача" in texts(activity.window.decorView))
    }

    /** A customer with no task yet sees the state that offers to create one; its button opens the create-task screen. */
    @Test
    fun aCustomerWithNoTaskIsOfferedToCreateOne() {
        signIn(StandInBackend.state.addUser("no.tasks@example.test", "secret-15", "Zoya"))

        val activity = Robolectric.buildActivity(UserCustomerTasksActivity::class.java).setup().get()

        // The label is taken from resources, so the test follows the string resource rather than a
        // fixed wording.
        val create = activity.getString(R.string.customer_create_task_button)
        assertTrue("the create-task offer", idleUntil { create in texts(activity.window.decorView) })
        clickText(activity.window.decorView, create)
        // nextStartedActivity holds the intent the click started; null here would fail the
        // class-name check.
        assertEquals(CreateTaskActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
