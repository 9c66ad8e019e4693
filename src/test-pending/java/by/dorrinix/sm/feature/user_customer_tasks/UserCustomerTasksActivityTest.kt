package by.dorrinix.sm.feature.user_customer_tasks

import by.dorrinix.sm.feature.task.signInAs
import by.dorrinix.sm.feature.task.visibleTexts
import by.dorrinix.sm.feature.task.waitUntil
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendState
import standin.backend.StandInBackend
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class UserCustomerTasksActivityTest {

    /** Job 13: a signed-in customer opens "my tasks" (the drawer's entry) and sees her tasks, not another customer's. */
    @Test
    fun theSignedInCustomerSeesHerOwnTasks() {
        val state = StandInBackend.state
        val customer = state.addUser("my.tasks@example.test", "secret-13", "Mila")
        val other = state.addUser("other.customer@example.test", "secret-14", "Oleg")
        fun task(owner: BackendState.User, title: String) = state.tasks.add(
            BackendState.Task(state.nextId(), owner.id, 11, title, "Описание", null, null, null, Date(System.currentTimeMillis() + 86_400_000), emptyList(), emptyList())
        )
        task(customer, "Заменить смеситель")
        task(other, "Чужая задача")
        signInAs(customer)

        val activity = Robolectric.buildActivity(UserCustomerTasksActivity::class.java).setup().get()

        waitUntil("the customer's task in the list") { "Заменить смеситель" in visibleTexts(activity.window.decorView) }
        assertFalse("Чужая задача" in visibleTexts(activity.window.decorView))
    }
}
