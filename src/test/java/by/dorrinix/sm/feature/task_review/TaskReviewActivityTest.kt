package by.dorrinix.sm.feature.task_review

import android.app.Activity
import android.content.Intent
import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.signIn
import by.dorrinix.sm.R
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

    /** A closed task of a new customer's done by a new executor, and its review form opened as the task page opens it. */
    private fun openReviewForm(name: String): Triple<BackendState.Task, BackendState.User, TaskReviewActivity> {
        val state = StandInBackend.state
        val customer = state.addUser("$name.customer@example.test", "secret-1", "Review Customer")
        val executor = state.addExecutor("$name.executor@example.test", "secret-2", listOf(11))
        val task = closedTask(customer, executor)
        signIn(customer)
        val intent = Intent(RuntimeEnvironment.getApplication(), TaskReviewActivity::class.java)
            .putExtra("task_id", task.id)
            .putExtra("executor_id", executor.id)
        return Triple(task, executor, Robolectric.buildActivity(TaskReviewActivity::class.java, intent).setup().get())
    }

    /**
     * The customer rates the executor of a closed task the way the task page's proposal row opens the form
     * (task_id and executor_id); the review reaches the backend and the form answers RESULT_OK with the task.
     */
    @Test
    fun theCustomersReviewOfTheExecutorIsSent() {
        val (task, executor, activity) = openReviewForm("review")
        val state = StandInBackend.state
        activity.taskReviewText.setText("Came on time and fixed it well")
        activity.qualtyExecutorRating.setRating(5)
        activity.politenessExecutorRating.setRating(4)
        activity.deadlineExecutorRating.setRating(5)
        activity.publish.performClick()
        idleUntil { activity.isFinishing }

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
        val (task, _, activity) = openReviewForm("short.review")
        val state = StandInBackend.state

        activity.taskReviewText.setText("Good")
        activity.publish.performClick()

        val field = activity.taskReviewTextLayout
        assertEquals(activity.getString(R.string.task_error_review_length), field.error.toString())
        assertEquals(activity.getColor(R.color.red), field.defaultHintTextColor?.defaultColor)
        assertTrue(state.reviews.none { it.taskId == task.id })
    }
}
