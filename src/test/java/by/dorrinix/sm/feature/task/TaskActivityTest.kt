package by.dorrinix.sm.feature.task

import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.taskOf
import by.dorrinix.sm.signIn
import by.dorrinix.sm.texts
import org.junit.Assert.assertTrue
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import by.dorrinix.sm.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendState
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp") // a tall screen, so the list lays out the proposal under the task
class TaskActivityTest {

    /**
     * Job 14: the customer opens her task's page (the intent the task lists build) and sees the task and an executor's
     * proposal; she chooses that executor and confirms: the stand-in holds the task accepted with him.
     */
    @Test
    fun theCustomerChoosesTheExecutorOfAProposal() {
        val state = StandInBackend.state
        val customer = state.addUser("task.page.customer@example.test", "secret-17", "Vera")
        val executor = state.addExecutor("task.page.executor@example.test", "secret-18", listOf(11))
        val task = taskOf(customer, "Собрать шкаф", 11)
        state.proposals.add(BackendState.Proposal(state.nextId(), task.id, executor.id, "Соберу за вечер", mapOf("amount" to "60.00", "currency" to "BYN")))
        signIn(customer)

        val intent = TaskMappers.newTaskIntent(RuntimeEnvironment.getApplication(), task.id)
        val activity = Robolectric.buildActivity(TaskActivity::class.java, intent).setup().get()

        assertTrue("the task and its proposal", idleUntil {
            texts(activity.window.decorView).let { "Собрать шкаф" in it && "Соберу за вечер" in it }
        })
        activity.window.decorView.findViewById<View>(R.id.choose_executor_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue("the task accepted", idleUntil { task.status == "accepted" })
        assertEquals(executor.id, task.executorId)
    }

    /** Issue 19: the task page counts its proposals in the count's plural form and shows the task's price in BYN. */
    @Test
    fun thePageCountsTheProposalsAndShowsThePrice() {
        val state = StandInBackend.state
        val customer = state.addUser("task.count.customer@example.test", "secret-19", "Olga")
        val task = taskOf(customer, "Покрасить забор", 11)
        for (i in 1..2) {
            val executor = state.addExecutor("task.count.executor$i@example.test", "secret-2$i", listOf(11))
            state.proposals.add(BackendState.Proposal(state.nextId(), task.id, executor.id, "Покрашу за день $i", mapOf("amount" to "40.00", "currency" to "BYN")))
        }
        signIn(customer)

        val intent = TaskMappers.newTaskIntent(RuntimeEnvironment.getApplication(), task.id)
        val activity = Robolectric.buildActivity(TaskActivity::class.java, intent).setup().get()

        assertTrue("the count and the price", idleUntil {
            texts(activity.window.decorView).let { "2 proposals" in it && "50,00 BYN" in it }
        })
    }
}
