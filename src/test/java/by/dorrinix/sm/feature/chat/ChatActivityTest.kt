package by.dorrinix.sm.feature.chat

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.view.View
import app.comment.CommentForeignModel_
import app.comment.CommentUserModel_
import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendState
import standin.backend.StandInBackend
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {

    /** The comments the chat shows in rows of this type (the other party's or the user's own). */
    private fun rows(activity: ChatActivity, type: Class<*>): List<Long> =
        activity.controller.getAdapter().copyOfModels.filter { type.isInstance(it) }.map {
            when (it) {
                is CommentForeignModel_ -> it.comment.comment.id!!
                is CommentUserModel_ -> it.comment.comment.id!!
                else -> error("not a comment row: $it")
            }
        }

    /**
     * The executor opens the chat of a proposal the way the task page opens it (task_id, proposal_id); the
     * customer's message shows as the other party's, and a message the executor sends reaches the backend and shows
     * as the executor's own.
     */
    @Test
    fun theExecutorReadsAndAnswersTheCustomer() {
        val state = StandInBackend.state
        val customer = state.addUser("chat.customer@example.test", "secret-1", "Chat Customer")
        val executor = state.addExecutor("chat.executor@example.test", "secret-2", listOf(11))
        val (task, proposal, question) = synchronized(state) {
            val task = BackendState.Task(state.nextId(), customer.id, 11, "Paint a wall", "One wall, white", null, null, null, Date(), emptyList(), emptyList())
            state.tasks.add(task)
            val proposal = BackendState.Proposal(state.nextId(), task.id, executor.id, "I can do it tomorrow", null)
            state.proposals.add(proposal)
            val question = BackendState.Comment(state.nextId(), task.id, proposal.id, customer.id, "Do you bring the paint?")
            state.comments.add(question)
            Triple(task, proposal, question)
        }
        signIn(executor)
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("task_id", task.id)
            .putExtra("proposal_id", proposal.id)

        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        idleUntil { rows(activity, CommentForeignModel_::class.java).isNotEmpty() }
        assertEquals(listOf(question.id), rows(activity, CommentForeignModel_::class.java))

        activity.message.setText("Yes, white paint included")
        activity.send.performClick()
        idleUntil { rows(activity, CommentUserModel_::class.java).isNotEmpty() }

        val answer = state.comments.single { it.authorId == executor.id }
        assertEquals("Yes, white paint included", answer.text)
        assertEquals(proposal.id, answer.proposalId)
        assertEquals(listOf(answer.id), rows(activity, CommentUserModel_::class.java))
    }

    /** The chat's saved state goes through a parcel (as when the process is recreated) and the chat opens from it. */
    @Test
    fun theChatReopensFromItsParcelledState() {
        val user = StandInBackend.state.addUser("chat.saved@example.test", "secret-3", "Chat Saved")
        signIn(user)
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("task_id", 1L).putExtra("proposal_id", 2L)
        val saved = Bundle()
        Robolectric.buildActivity(ChatActivity::class.java, intent).setup().saveInstanceState(saved)
        val parcel = Parcel.obtain()
        saved.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = parcel.readBundle(javaClass.classLoader)!!
        parcel.recycle()

        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup(restored).get()
        assertEquals(View.VISIBLE, activity.message.visibility)
    }
}
