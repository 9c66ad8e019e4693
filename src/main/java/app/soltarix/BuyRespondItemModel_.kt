package app.soltarix

import android.view.ViewParent
import app.quanebex.QuaneBexCategory
import listener.BuyRespondsListener

/**
 * What Epoxy's processor makes of [BuyRespondItemModel]: the holder and chained setters; the listener is left out
 * of equals and hashCode (DoNotHash).
 */
class BuyRespondItemModel_ : BuyRespondItemModel() {

    override fun createNewHolder(parent: ViewParent): BuyRespondViewHolder = BuyRespondViewHolder()

    override fun id(key: CharSequence?): BuyRespondItemModel_ = apply { super.id(key) }

    fun belsaRiaItem(belsaRiaItem: QuaneBexCategory): BuyRespondItemModel_ = apply {
        onMutation()
        this.belsaRiaItem = belsaRiaItem
    }

    fun listener(listener: BuyRespondsListener): BuyRespondItemModel_ = apply {
        onMutation()
        this.listener = listener
    }

    override fun equals(other: Any?): Boolean =
        other is BuyRespondItemModel_ && super.equals(other) && belsaRiaItem == other.belsaRiaItem

    override fun hashCode(): Int = 31 * super.hashCode() + belsaRiaItem.hashCode()
}
