package by.dorrinix.sm.feature.task_close

import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.taskOf
import by.dorrinix.sm.signIn
import org.junit.Assert.assertTrue
import android.content.Intent
import by.dorrinix.sm.feature.task.TaskRole
import by.dorrinix.sm.feature.task_review.TaskReviewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class TaskCloseActivityTest {

    /**
     * The customer closes her accepted task with the default choice, done for the agreed price (the task page's
     * close row opens this screen with the task's id, price and her role); the stand-in holds the task completed at
     * that price, and the review of the executor opens.
     */
    @Test
    fun closingACompletedTaskOpensTheExecutorsReview() {
        val state = StandInBackend.state
        val customer = state.addUser("closing.customer@example.test", "secret-15", "Nina")
        val executor = state.addExecutor("closing.executor@example.test", "secret-16", listOf(11))
        val task = taskOf(customer, "Покрасить стены", 11).apply { status = "accepted"; executorId = executor.id }
        signIn(customer)

        // As TaskActivity.onCloseTaskClick builds it.
        val intent = Intent(RuntimeEnvironment.getApplication(), TaskCloseActivity::class.java)
            .putExtra("task_id", task.id)
            .putExtra("task_price", "120")
            .putExtra("user_key", TaskRole.CUSTOMER)
        val activity = Robolectric.buildActivity(TaskCloseActivity::class.java, intent).setup().get()

        activity.closeTask.performClick()

        assertTrue("the review screen", idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null })
        val review = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(TaskReviewActivity::class.java.name, review.component?.className)
        assertEquals("completed", task.status)
        assertEquals("120", task.finalPrice?.get("amount")?.toString()?.substringBefore('.'))
    }
}
