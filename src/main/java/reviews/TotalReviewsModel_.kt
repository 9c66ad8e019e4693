package reviews

import android.view.ViewParent
import by.dorrinix.sm.R
import pagination.ReviewPaginator

/**
 * The model class the Epoxy processor generates for [TotalReviewsModel], written by hand: its holder, ids that
 * keep the model's type and the chained setter of the review total.
 */
class TotalReviewsModel_ : TotalReviewsModel() {

    override fun createNewHolder(parent: ViewParent): TotalReviewsHolder = TotalReviewsHolder()

    override fun getDefaultLayout(): Int = R.layout.adapter_review_executor_header

    override fun id(key: CharSequence?): TotalReviewsModel_ {
        super.id(key)
        return this
    }

    fun totalReview(totalReview: ReviewPaginator?): TotalReviewsModel_ {
        onMutation()
        this.totalReview = totalReview
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TotalReviewsModel_ || !super.equals(other)) return false
        return totalReview == other.totalReview
    }

    override fun hashCode(): Int = 31 * super.hashCode() + (totalReview?.hashCode() ?: 0)
}
