/*
 * Describes one list item that shows an ExecutorReview: the counts of reviews and customers, the
 * overall rating, three per-aspect ratings and a click handler. The e and u hooks both call
 * bindView, which writes every view from executorReview and installs a ClickDispatcher built with
 * this model. equals and hashCode compare the review by value but compare the listener only by
 * whether it is set.
 */
package app.ui.executor

import com.airbnb.epoxy.A_2
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.r_2
import com.airbnb.epoxy.v_2
import com.airbnb.epoxy.w_2
import app.editor.ExecutorReview
import formatting.ReviewText
import app.profile.status.ClickDispatcher

class ExecutorReviewModel :
    w_2<ExecutorReviewHolder>(),
    A_2<ExecutorReviewHolder> {
    @JvmField
    var executorReview: ExecutorReview? = null

    @JvmField
    var onClickListener: ExecutorReviewListener? = null

    /**
     * a and b pass t the position and a message saying when a change to the model was seen.
     */
    override fun a(
        position: Int,
        holder: ExecutorReviewHolder,
    ) {
        t(position, "The model was changed during the bind call.")
    }

    override fun b(
        position: Int,
        holder: ExecutorReviewHolder,
    ) {
        t(position, "The model was changed between being added to the controller and being bound.")
    }

    override fun c(controller: EpoxyController) {
        super.c(controller)
        d(controller)
    }

    override fun e(holder: ExecutorReviewHolder) {
        bindView(holder)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        if (other !is ExecutorReviewModel) {
            return false
        }

        if (!super.equals(other)) {
            return false
        }

        val review = executorReview
        if (if (review != null) {
                review != other.executorReview
            } else {
                other.executorReview != null
            }
        ) {
            return false
        }

        return (onClickListener == null) == (other.onClickListener == null)
    }

    /**
     * For example, a super hash of 2, a null review and a listener set give (2*28629151+0)*31+1 =
     * 1775007363, which is within Int range.
     */
    override fun hashCode(): Int {
        val result = super.hashCode() * 28629151

        val result2 = result + (executorReview?.hashCode() ?: 0)

        return result2 * 31 + (if (onClickListener != null) {
            1
        } else {
            0
        })
    }

    override fun i(): Int {
        return 2131558676
    }

    override fun l(id: Long): v_2<ExecutorReviewHolder> {
        super.l(id)
        return this
    }

    // Nothing to release on unbind.
    override fun s(holder: ExecutorReviewHolder) {
    }

    override fun toString(): String =
        StringBuilder()
            .append("ExecutorReviewModel_{executorReview=")
            .append(executorReview)
            .append(", onClickListener=")
            .append(onClickListener)
            .append("}")
            .append(super.toString())
            .toString()

    fun bindView(holder: ExecutorReviewHolder) {
        // Both counts may be null when executorReview is null, and ReviewText.format receives them
        // as they are.
        holder.userCustomerReviews.text =
            ReviewText.format(
                holder.view.context,
                executorReview?.reviewCount,
                executorReview?.customerCount,
            )
        // The rating's decimal point becomes a comma, so 4.5 shows as 4,5.
        holder.userExecutorRating.text =
            executorReview?.rating.toString().replace('.', ',')
        // A missing review or rates object leaves each bar at 0.
        val politeness = executorReview?.rates?.politeness ?: 0.0f
        holder.politenessExecutorRating.setRating(politeness)
        val quality = executorReview?.rates?.quality ?: 0.0f
        holder.qualityExecutorRating.setRating(quality)
        val punctuality = executorReview?.rates?.punctuality ?: 0.0f
        holder.deadlineExecutorRating.setRating(punctuality)
        // A new dispatcher is installed on each bind, so the row's listener always carries the
        // model that last bound it.
        holder.view.setOnClickListener(ClickDispatcher(2, this))
    }

    override fun u(holder: ExecutorReviewHolder) {
        bindView(holder)
    }

    override fun v(): ExecutorReviewHolder = ExecutorReviewHolder()
}
