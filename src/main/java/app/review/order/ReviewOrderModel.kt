/*
 * Epoxy model that shows one TitledToggle as a radio-button row using item_review_order, with an
 * optional click listener on the whole row. Both binding hooks, e and u, go through bindView,
 * which copies the toggle's title and selected state onto the holder's orderView. equals, hashCode
 * and toString treat an unset reviewOrder as null. They count the listener only by whether it is
 * set, so replacing one listener with another does not count as a change to the model.
 */
package app.review.order

import by.dorrinix.sm.R
import com.airbnb.epoxy.A_2
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.T_2
import com.airbnb.epoxy.v_2
import com.airbnb.epoxy.w_2
import app.menu.TitledToggle

class ReviewOrderModel : w_2<ReviewOrderViewHolder>(), A_2<ReviewOrderViewHolder> {

    /**
     * Must be set before binding, because bindView reads it directly and throws while it is still
     * uninitialised.
     */
    lateinit var reviewOrder: TitledToggle
    var onClickListener: T_2<*, *>? = null

    override fun a(position: Int, holder: ReviewOrderViewHolder) {
        t(position, "The model was changed during the bind call.")
    }

    override fun b(position: Int, holder: ReviewOrderViewHolder) {
        t(position, "The model was changed between being added to the controller and being bound.")
    }

    override fun c(controller: EpoxyController) {
        super.c(controller)
        d(controller)
    }

    override fun e(holder: ReviewOrderViewHolder) {
        bindView(holder)
    }

    override fun equals(other: Any?): Boolean {
        if (other !== this) {
            if (other is ReviewOrderModel && super.equals(other)) {
                val order = if (::reviewOrder.isInitialized) reviewOrder else null
                val otherOrder = if (other::reviewOrder.isInitialized) other.reviewOrder else null
                // The click listener only counts by whether it is set.
                if (order == otherOrder && (onClickListener == null) == (other.onClickListener == null)) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Folds in the parent hash, then reviewOrder (0 when unset), then 1 or 0 for whether a
        // listener is set, matching what equals compares.
        val result = super.hashCode() * 28629151
        val order = if (::reviewOrder.isInitialized) reviewOrder else null
        return (result + (order?.hashCode() ?: 0)) * 31 + (if (onClickListener != null) 1 else 0)
    }

    override fun i(): Int = R.layout.item_review_order

    override fun l(id: Long): v_2<ReviewOrderViewHolder> {
        super.l(id)
        return this
    }

    override fun s(holder: ReviewOrderViewHolder) {
    }

    override fun toString(): String {
        val order = if (::reviewOrder.isInitialized) reviewOrder else null
        return "ReviewOrderModel_{reviewOrder=$order, onClickListener=$onClickListener}" + super.toString()
    }

    override fun u(holder: ReviewOrderViewHolder) {
        bindView(holder)
    }

    override fun v(): ReviewOrderViewHolder = ReviewOrderViewHolder()

    override fun id(vararg ids: Number?): ReviewOrderModel {
        super.id(*ids)
        return this
    }

    fun bindView(viewHolder: ReviewOrderViewHolder) = with(viewHolder) {
        orderView.text = reviewOrder.title
        orderView.isChecked = reviewOrder.selected
        // Always puts the app_line drawable on the right side of the button and clears the other
        // three sides.
        orderView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.app_line, 0)
        viewHolder.itemView.setOnClickListener(onClickListener)
    }

}
