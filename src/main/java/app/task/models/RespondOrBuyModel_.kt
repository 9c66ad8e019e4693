package app.task.models

import android.view.ViewParent
import app.respond.model.RespondInfo
import app.task.listener.TaskListener
import by.dorrinix.sm.R

/**
 * The model class the Epoxy processor generates for [RespondOrBuyModel], written by hand: its holder and layout, an
 * id that keeps the model's type and the chained setters under the names the task page's list calls.
 */
class RespondOrBuyModel_ : RespondOrBuyModel() {

    override fun createNewHolder(parent: ViewParent): RespondOrBuyHolder = RespondOrBuyHolder()

    override fun getDefaultLayout(): Int = R.layout.list_item_responds_info

    override fun id(key: CharSequence?): RespondOrBuyModel_ {
        super.id(key)
        return this
    }

    fun respondInfo(respondInfo: RespondInfo): RespondOrBuyModel_ {
        onMutation()
        this.respondInfo = respondInfo
        return this
    }

    fun listener(listener: TaskListener?): RespondOrBuyModel_ {
        onMutation()
        this.listener = listener
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RespondOrBuyModel_ || !super.equals(other)) return false
        return respondInfo == other.respondInfo && listener == other.listener
    }

    override fun hashCode(): Int = 31 * (31 * super.hashCode() + respondInfo.hashCode()) + (listener?.hashCode() ?: 0)
}
