package by.dorrinix.sm.feature.task_respond

import by.dorrinix.sm.texts
import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.widget.Button
import android.widget.EditText
import by.dorrinix.sm.R
import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.signIn
import by.dorrinix.sm.taskOf
import by.dorrinix.ui.inputlayout.OnlinerInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class TaskRespondActivityTest {

    private val state get() = StandInBackend.state

    /** The task screen's "respond" button's intent (TaskActionClickListener): the task id and no proposal yet. */
    private fun respondIntent(taskId: Long) = Intent(RuntimeEnvironment.getApplication(), TaskRespondActivity::class.java)
        .putExtra("TASK_ID", taskId)
        .putExtra("RESPOND", null as Parcelable?)

    /** The executor's respond (a price and a comment) is sent, and the proposal shows on the task. */
    @Test
    fun aRespondSentShowsOnTheTask() {
        StandInBackend.reset()
        val task = taskOf(state.addUser("olga.customer@example.by", "secret-1"), "Заменить смеситель", 11)
        val executor = state.addExecutor("ivan.executor@example.by", "secret-2", listOf(11))
        signIn(executor)
        val activity = Robolectric.buildActivity(TaskRespondActivity::class.java, respondIntent(task.id)).setup().get()

        activity.findViewById<EditText>(R.id.respond_price).setText("45")
        activity.findViewById<EditText>(R.id.respond_text).setText("Сделаю завтра")
        activity.findViewById<Button>(R.id.respond_task).performClick()

        assertTrue("the screen did not close", idleUntil { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val proposal = state.proposalsOf(task).single()
        assertEquals(executor.id, proposal.executorId)
        assertEquals("Сделаю завтра", proposal.comment)
        assertEquals(45.0, (proposal.price?.get("amount") as String).toDouble(), 0.0)
    }

    /** The check: with no price the field shows the error and nothing is sent. */
    @Test
    fun anEmptyPriceIsRefused() {
        StandInBackend.reset()
        val task = taskOf(state.addUser("olga.customer@example.by", "secret-1"), "Заменить смеситель", 11)
        signIn(state.addExecutor("ivan.executor@example.by", "secret-2", listOf(11)))
        val activity = Robolectric.buildActivity(TaskRespondActivity::class.java, respondIntent(task.id)).setup().get()

        activity.findViewById<Button>(R.id.respond_task).performClick()
        idleUntil(500) { false }

        assertEquals(activity.getString(R.string.error_proposal_price_empty), activity.findViewById<OnlinerInputLayout>(R.id.respond_price_layout).error?.toString())
        assertTrue(state.proposalsOf(task).isEmpty())
        assertTrue(!activity.isFinishing)
    }

    /**
     * The refusal: the customer chose an executor while this one was writing, so the backend refuses the respond;
     * the screen stays and shows the backend's reason (the app's wording of the failure, errors.ErrorMessages).
     */
    @Test
    fun aRespondToATaskNoLongerOpenShowsTheBackendsReason() {
        StandInBackend.reset()
        val task = taskOf(state.addUser("olga.customer@example.by", "secret-1"), "Заменить смеситель", 11)
        signIn(state.addExecutor("ivan.executor@example.by", "secret-2", listOf(11)))
        val activity = Robolectric.buildActivity(TaskRespondActivity::class.java, respondIntent(task.id)).setup().get()
        task.status = "accepted"

        activity.findViewById<EditText>(R.id.respond_price).setText("45")
        activity.findViewById<Button>(R.id.respond_task).performClick()

        assertTrue(idleUntil { "Задача уже не принимает предложения" in texts(activity.window.decorView) })
        assertTrue(state.proposalsOf(task).isEmpty())
        assertTrue(!activity.isFinishing)
    }
}
