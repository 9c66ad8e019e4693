package by.dorrinix.sm.feature.proposals

import android.content.Intent
import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.signIn
import by.dorrinix.sm.taskOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import proposals.ProposalStatus
import standin.backend.BackendState
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class ProposalsActivityTest {

    private val state get() = StandInBackend.state

    private val application get() = RuntimeEnvironment.getApplication()

    /** Job 24: the executor's proposals by status: the list "on review" holds the tasks with a pending proposal only. */
    @Test
    fun pendingProposalsListTheirTasks() {
        StandInBackend.reset()
        val customer = state.addUser("olga.customer@example.by", "secret-1")
        val executor = state.addExecutor("ivan.executor@example.by", "secret-2", listOf(11, 21))
        val open = taskOf(customer, "Заменить смеситель", 11)
        val accepted = taskOf(customer, "Починить ноутбук", 21)
        synchronized(state) {
            state.proposals.add(BackendState.Proposal(state.nextId(), open.id, executor.id, "Сделаю", mapOf("amount" to "40")))
            state.proposals.add(BackendState.Proposal(state.nextId(), accepted.id, executor.id, "Могу", mapOf("amount" to "60")).also { it.status = "accepted" })
            accepted.status = "accepted"
            accepted.executorId = executor.id
        }
        signIn(executor)
        // RespondSectionActivity.openProposals
        val intent = Intent(application, ProposalsActivity::class.java).putExtra("KEY_PROPOSAL_STATUS", ProposalStatus.PENDING)

        val activity = Robolectric.buildActivity(ProposalsActivity::class.java, intent).setup().get()

        idleUntil { activity.taskFilterController.tasks.isNotEmpty() }
        assertEquals(listOf("Заменить смеситель"), activity.taskFilterController.tasks.map { it.task.title })
        assertEquals("Сделаю", activity.taskFilterController.tasks.single().proposal?.comment)
    }
}
