package app.task.models

import android.view.ViewParent
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.task.Deleted

/**
 * The model class the Epoxy processor generates for [DeleteReasonModel], written by hand: its holder and layout, ids that
 * keep the model's type, and the chained attribute setters under the names the task page's list calls.
 */
class DeleteReasonModel_ : DeleteReasonModel() {

    override fun createNewHolder(parent: ViewParent): DeleteReasonHolder = DeleteReasonHolder()

    override fun getDefaultLayout(): Int = R.layout.holder_delete_reason

    override fun id(key: CharSequence?): DeleteReasonModel_ {
        super.id(key)
        return this
    }

    fun deleted(deleted: Deleted?): DeleteReasonModel_ {
        onMutation()
        this.deleted = deleted
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DeleteReasonModel_ || !super.equals(other)) return false
        return deleted == other.deleted
    }

    override fun hashCode(): Int = 31 * (super.hashCode()) + (deleted?.hashCode() ?: 0)
}
