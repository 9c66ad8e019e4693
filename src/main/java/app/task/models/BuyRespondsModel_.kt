package app.task.models

import android.view.ViewParent
import app.respond.model.RespondInfo
import app.task.listener.TaskListener
import by.dorrinix.sm.R

/**
 * The model class the Epoxy processor generates for [BuyRespondsModel], written by hand: its holder and layout, ids that
 * keep the model's type, and the chained attribute setters under the names the task page's list calls.
 */
class BuyRespondsModel_ : BuyRespondsModel() {

    override fun createNewHolder(parent: ViewParent): BuyRespondsHolder = BuyRespondsHolder()

    override fun getDefaultLayout(): Int = R.layout.holder_buy_respond

    override fun id(key: CharSequence?): BuyRespondsModel_ {
        super.id(key)
        return this
    }

    fun respondInfo(respondInfo: RespondInfo): BuyRespondsModel_ {
        onMutation()
        this.respondInfo = respondInfo
        return this
    }

    fun listener(listener: TaskListener?): BuyRespondsModel_ {
        onMutation()
        this.listener = listener
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BuyRespondsModel_ || !super.equals(other)) return false
        return respondInfo == other.respondInfo && (listener == null) == (other.listener == null)
    }

    override fun hashCode(): Int = 31 * (31 * (super.hashCode()) + respondInfo.hashCode()) + (if (listener != null) 1 else 0)
}
