package app.task.models

import android.view.View
import android.view.ViewParent
import by.dorrinix.sm.R

/**
 * The model class the Epoxy processor generates for [CloseTaskModel], written by hand: its holder and layout, ids that
 * keep the model's type, and the chained attribute setters under the names the task page's list calls.
 */
class CloseTaskModel_ : CloseTaskModel() {

    override fun createNewHolder(parent: ViewParent): CloseTaskHolder = CloseTaskHolder()

    override fun getDefaultLayout(): Int = R.layout.holder_close_task

    override fun id(key: CharSequence?): CloseTaskModel_ {
        super.id(key)
        return this
    }

    fun listener(onClickListener: View.OnClickListener?): CloseTaskModel_ {
        onMutation()
        this.onClickListener = onClickListener
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CloseTaskModel_ || !super.equals(other)) return false
        return (onClickListener == null) == (other.onClickListener == null)
    }

    override fun hashCode(): Int = 31 * (super.hashCode()) + (if (onClickListener != null) 1 else 0)
}
