/*
 * Epoxy model that shows why responding to a task is forbidden, turning the reason value into a
 * localized string when the row is bound.
 */
package app.task.models

import by.dorrinix.sm.R
import app.respond.model.ForbiddenTaskReason
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = 2131558735)
abstract class ForbiddenTaskRespondModel : EpoxyModelWithHolder<ForbiddenReasonHolder>() {

    @EpoxyAttribute var forbiddenTaskReason: ForbiddenTaskReason? = null

    override fun bind(holder: ForbiddenReasonHolder) {
        super.bind(holder)
        bindReason(holder)
    }

    private fun bindReason(holder: ForbiddenReasonHolder) {
        val context = holder.itemView.context
        // Only CONTRACTOR and COMPANY have a message; a null reason falls to else and clears the
        // text.
        holder.reason.text = when(forbiddenTaskReason) {
            ForbiddenTaskReason.CONTRACTOR -> context.getString(R.string.task_forbidden_reason_contractor)
            ForbiddenTaskReason.COMPANY -> context.getString(R.string.task_forbidden_reason_company)
            else -> null
        }
    }
}
