/*
 * Builds one buy-responds section row of the list. The list chains id, respondListItem and
 * listener, and each setter calls onMutation before storing. Epoxy then compares models with
 * equals and hashCode to decide whether a row needs binding again.
 */
package app.soltarix

import android.view.ViewParent
import by.dorrinix.sm.R
import app.quanebex.BuyRespondsCategory
import listener.BuyRespondsListener

/**
 * What Epoxy's processor makes of [BuyRespondItemModel]: the holder and chained setters; the listener is left out
 * of equals and hashCode (DoNotHash).
 */
class BuyRespondItemModel_ : BuyRespondItemModel() {

    override fun getDefaultLayout(): Int = R.layout.item_buy_response

    override fun createNewHolder(parent: ViewParent): BuyRespondViewHolder = BuyRespondViewHolder()

    override fun id(key: CharSequence?): BuyRespondItemModel_ = apply { super.id(key) }

    fun respondListItem(respondListItem: BuyRespondsCategory): BuyRespondItemModel_ = apply {
        onMutation()
        this.respondListItem = respondListItem
    }

    fun listener(listener: BuyRespondsListener): BuyRespondItemModel_ = apply {
        onMutation()
        this.listener = listener
    }

    /**
     * BuyRespondsCategory is a data class, so it compares by value: a new category with the same
     * fields counts as unchanged, and so does a change of listener alone.
     */
    override fun equals(other: Any?): Boolean =
        other is BuyRespondItemModel_ && super.equals(other) && respondListItem == other.respondListItem

    /**
     * This mixes the same parts that equals compares, so equal models get equal hashes.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + respondListItem.hashCode()
}
