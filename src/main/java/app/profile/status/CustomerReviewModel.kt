/*
 * Renders review counts from a CustomerReviewsData into a CustomerReviewHolder and makes the whole
 * item clickable through onClickListener. The bind hooks e and u both call bindViewHolder. equals
 * and hashCode compare the review by value and the listener only by whether it is set, so a new
 * listener instance alone does not make two models differ.
 */
package app.profile.status

import android.view.View
import app.support.CustomerReviewsData
import by.dorrinix.sm.R
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.A_2
import com.airbnb.epoxy.v_2
import com.airbnb.epoxy.w_2
import plurals.negativePluralize
import plurals.positiveNegativePluralize

class CustomerReviewModel :
    w_2<CustomerReviewHolder>(),
    A_2<CustomerReviewHolder> {

    var customerReview: CustomerReviewsData? = null
    /**
     * A null value is passed through at bind, which removes any listener a reused item view still
     * carries.
     */
    var onClickListener: View.OnClickListener? = null

    override fun a(
        position: Int,
        holder: CustomerReviewHolder,
    ) {
        t(position, "The model was changed during the bind call.")
    }

    override fun b(
        position: Int,
        holder: CustomerReviewHolder,
    ) {
        t(position, "The model was changed between being added to the controller and being bound.")
    }

    override fun c(controller: EpoxyController) {
        super.c(controller)
        d(controller)
    }

    override fun e(holder: CustomerReviewHolder) {
        bindViewHolder(holder)
    }

    @Suppress("RedundantIf")
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is CustomerReviewModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        val that = other
        val review = customerReview

        // Null-safe comparison: a non-null review is compared with !=, and a null one matches only
        // another null.
        if (if (review != null) {
                review != that.customerReview
            } else {
                that.customerReview != null
            }
        ) {
            return false
        }

        // Checks presence only, so two different non-null listeners pass this test.
        if ((null == this.onClickListener) != (null == that.onClickListener)) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode() * 28629151
        result += this.customerReview?.hashCode() ?: 0
        // Adds 1 or 0 for the listener, matching the presence-only rule in equals.
        result = result * 31 + (if (this.onClickListener != null) 1 else 0)
        return result
    }

    override fun i(): Int = 2131558659

    override fun l(id: Long): v_2<CustomerReviewHolder> {
        super.l(id)
        return this
    }

    override fun s(holder: CustomerReviewHolder) {
    }

    override fun toString(): String =
        ("CustomerReviewModel_{" + "customerReview=" + customerReview) +
            ", onClickListener=" +
            onClickListener +
            "}" +
            super.toString()

    override fun u(holder: CustomerReviewHolder) {
        bindViewHolder(holder)
    }

    override fun v(): CustomerReviewHolder = CustomerReviewHolder()

    fun bindViewHolder(viewHolder: CustomerReviewHolder) {
        with(viewHolder) {
            val context = itemView.context
            // The text is the total-count phrase, then ", " and the R.string.on text, then the
            // negative-count phrase, with no separator added before it. A null review passes null
            // counts to both helpers.
            userReviews.text =
                positiveNegativePluralize(
                    context,
                    customerReview?.totalCount,
                ) +
                ", ${context.resources.getString(R.string.on)}" +
                negativePluralize(
                    context,
                    customerReview?.negativeCount,
                )
            // Set on itemView rather than on userReviews, so a tap anywhere on the item fires it.
            itemView.setOnClickListener(onClickListener)
        }
    }
}
