package by.dorrinix.sm.feature.task_review

import android.app.Activity
import android.content.Intent
import android.os.Looper
import by.dorrinix.sm.R
import by.dorrinix.sm.feature.profile.signIn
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
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class TaskReviewActivityTest {

    private fun closedTask(customer: BackendState.User, executor: BackendState.User): BackendState.Task {
        val state = StandInBackend.state
        return BackendState.Task(state.nextId(), customer.id, 11, "Fix the tap", "It drips", null, null, null, Date(), emptyList(), emptyList())
            .also {
                it.executorId = executor.id
                it.status = "completed"
                synchronized(state) { state.tasks.add(it) }
            }
    }

    private fun waitUntil(activity: Activity, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
    }

    /**
     * Job 16: the customer rates the executor of a closed task the way the task page's proposal row opens the form
     * (task_id and executor_id); the review reaches the backend and the form answers RESULT_OK with the task.
     */
    @Test
    fun theCustomersReviewOfTheExecutorIsSent() {
        val state = StandInBackend.state
        val customer = state.addUser("review.customer@example.test", "secret-1", "Review Customer")
        val executor = state.addExecutor("review.executor@example.test", "secret-2", listOf(11))
        val task = closedTask(customer, executor)
        signIn(customer)
        val intent = Intent(RuntimeEnvironment.getApplication(), TaskReviewActivity::class.java)
            .putExtra("task_id", task.id)
            .putExtra("executor_id", executor.id)

        val activity = Robolectric.buildActivity(TaskReviewActivity::class.java, intent).setup().get()
        activity.taskReviewText.setText("Came on time and fixed it well")
        activity.qualtyExecutorRating.setRating(5)
        activity.politenessExecutorRating.setRating(4)
        activity.deadlineExecutorRating.setRating(5)
        activity.publish.performClick()
        waitUntil(activity) { activity.isFinishing }

        val review = state.reviews.single { it.taskId == task.id }
        assertEquals(executor.id, review.profileId)
        assertEquals("executor", review.role)
        assertEquals("Came on time and fixed it well", review.text)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(task.id, shadowOf(activity).resultIntent.getLongExtra("task_id", -1))
    }

    /** A review under 10 characters is refused on its field: the error shows and the field's label turns red. */
    @Test
    fun aTooShortReviewIsRefusedOnItsFieldInRed() {
        val state = StandInBackend.state
        val customer = state.addUser("short.review.customer@example.test", "secret-3", "Short Customer")
        val executor = state.addExecutor("short.review.executor@example.test", "secret-4", listOf(11))
        val task = closedTask(customer, executor)
        signIn(customer)
        val intent = Intent(RuntimeEnvironment.getApplication(), TaskReviewActivity::class.java)
            .putExtra("task_id", task.id)
            .putExtra("executor_id", executor.id)
        val activity = Robolectric.buildActivity(TaskReviewActivity::class.java, intent).setup().get()

        activity.taskReviewText.setText("Good")
        activity.publish.performClick()

        val field = activity.taskReviewTextLayout
        assertEquals(activity.getString(R.string.task_error_review_length), field.error.toString())
        assertEquals(activity.getColor(R.color.red), field.defaultHintTextColor?.defaultColor)
        assertTrue(state.reviews.none { it.taskId == task.id })
    }
}
