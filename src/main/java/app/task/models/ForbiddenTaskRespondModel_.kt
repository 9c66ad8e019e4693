package app.task.models

import android.view.ViewParent
import app.respond.model.ForbiddenTaskReason
import by.dorrinix.sm.R

/**
 * The model class the Epoxy processor generates for [ForbiddenTaskRespondModel], written by hand: its holder and layout, ids that
 * keep the model's type, and the chained attribute setters under the names the task page's list calls.
 */
class ForbiddenTaskRespondModel_ : ForbiddenTaskRespondModel() {

    override fun createNewHolder(parent: ViewParent): ForbiddenReasonHolder = ForbiddenReasonHolder()

    override fun getDefaultLayout(): Int = R.layout.holder_task_forbidden_reason

    override fun id(key: CharSequence?): ForbiddenTaskRespondModel_ {
        super.id(key)
        return this
    }

    fun reason(forbiddenTaskReason: ForbiddenTaskReason?): ForbiddenTaskRespondModel_ {
        onMutation()
        this.forbiddenTaskReason = forbiddenTaskReason
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ForbiddenTaskRespondModel_ || !super.equals(other)) return false
        return forbiddenTaskReason == other.forbiddenTaskReason
    }

    override fun hashCode(): Int = 31 * (super.hashCode()) + (forbiddenTaskReason?.hashCode() ?: 0)
}
