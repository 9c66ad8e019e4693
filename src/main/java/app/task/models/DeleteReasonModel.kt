/*
 * Epoxy model that explains why a task was deleted. Bind reads the optional Deleted value and
 * shows who closed the task and any reason given. It hides both rows when no role is known.
 */
package app.task.models

import by.dorrinix.sm.R
import app.holder.context
import app.ui.compose2.setGone
import app.ui.compose2.setVisible
import by.dorrinix.sm.core.backend.entity.services.task.Deleted
import by.dorrinix.sm.core.backend.entity.services.task.DeletedUserRole
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.holder_delete_reason)
abstract class DeleteReasonModel : EpoxyModelWithHolder<DeleteReasonHolder>() {
    @EpoxyAttribute
    var deleted: Deleted? = null

    override fun bind(holder: DeleteReasonHolder) {
        // Copied to a local so the null checks below can smart-cast it.
        val deleted = deleted
        holder.closeStatus.run {
            // A null Deleted and a Deleted without a role take the same path, and both views are
            // hidden.
            if (deleted?.userRole != null) {
                setVisible()
                holder.closeReason.setVisible()
                // Any role other than the three listed reaches the else branch and throws
                // IllegalArgumentException during bind.
                text = when (deleted.userRole) {
                    DeletedUserRole.USER -> holder.context.getString(R.string.not_activation_reason_owner)
                    DeletedUserRole.MODERATOR -> holder.context.getString(R.string.not_activation_reason_moderator)
                    DeletedUserRole.SYSTEM -> holder.context.getString(R.string.not_activation_reason_operator)
                    else -> throw IllegalArgumentException("This deleted role is not supported:${deleted.userRole?.name}")
                }
                // A null or empty reason hides the reason row that was just made visible. A reason
                // such as "spam" is inserted into reject_reason_message instead.
                deleted.reason?.takeIf { it.isNotEmpty() }?.run {
                    holder.closeReason.text =
                        holder.context.getString(R.string.reject_reason_message, this)
                    holder.closeReason.setVisible()
                } ?: holder.closeReason.setGone()
            } else {
                // Both views are hidden explicitly so a recycled holder does not keep rows from an
                // earlier task.
                setGone()
                holder.closeReason.setGone()
            }
        }
    }
}
