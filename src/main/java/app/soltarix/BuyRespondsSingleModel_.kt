/*
 * Builds the selected-category row. The list chains id, selectedCategory and listener, and each
 * setter calls onMutation before storing. Epoxy uses equals and hashCode to decide whether to bind
 * the row again, and only the category and the base model's state count.
 */
package app.soltarix

import android.view.ViewParent
import by.dorrinix.sm.R
import app.quanebex.BuyRespondsCategory
import listener.BuyRespondsListener

/**
 * What Epoxy's processor makes of [BuyRespondsSingleModel]: the holder and chained setters; listener sets
 * buyRespondsSingleItemListener, which is left out of equals and hashCode (DoNotHash).
 */
class BuyRespondsSingleModel_ : BuyRespondsSingleModel() {

    override fun getDefaultLayout(): Int = R.layout.item_buy_responses_single

    override fun createNewHolder(parent: ViewParent): BuyRespondsSingleHolder = BuyRespondsSingleHolder()

    override fun id(key: CharSequence?): BuyRespondsSingleModel_ = apply { super.id(key) }

    fun selectedCategory(selectedCategory: BuyRespondsCategory): BuyRespondsSingleModel_ = apply {
        onMutation()
        this.selectedCategory = selectedCategory
    }

    /**
     * Null is accepted; every callback set in bind then does nothing, since each one calls through
     * listener?.
     */
    fun listener(listener: BuyRespondsListener?): BuyRespondsSingleModel_ = apply {
        onMutation()
        this.buyRespondsSingleItemListener = listener
    }

    override fun equals(other: Any?): Boolean =
        other is BuyRespondsSingleModel_ && super.equals(other) && selectedCategory == other.selectedCategory

    override fun hashCode(): Int = 31 * super.hashCode() + selectedCategory.hashCode()
}
