package by.dorrinix.authentication.feature.social_register

import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal
import by.dorrinix.sm.feature.task.TaskActivity

/**
 * App lambdas that R8 merged into one class (under the social register's package); kind picks the lambda, [target]
 * and [argument] are what it captured. Kind 3: the task screen ([target]) scrolls its list to the row of the
 * proposal [argument], when the row is in the list.
 */
class DeferredAction(private val kind: Int, private val target: Any, private val argument: Any?) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        3 -> {
            val activity = target as TaskActivity
            val position = activity.taskController?.proposalAdapterPosition(argument as Proposal) ?: RecyclerView.NO_POSITION
            if (position != RecyclerView.NO_POSITION) {
                activity.taskInfoContent.smoothScrollToPosition(position)
            }
            Unit
        }
        else -> throw IllegalArgumentException("DeferredAction kind $kind")
    }
}
