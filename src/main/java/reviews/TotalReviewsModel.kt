/*
 * Binds the list header, showing the paginator's total review count as a plural string.
 */
package reviews

import by.dorrinix.sm.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import pagination.ReviewPaginator

@EpoxyModelClass(layout = R.layout.adapter_review_executor_header)
abstract class TotalReviewsModel : EpoxyModelWithHolder<TotalReviewsHolder>() {
    
    @EpoxyAttribute
    var totalReview: ReviewPaginator? = null
    
    override fun bind(holder: TotalReviewsHolder) {
        // With no paginator the count is 0, and that count both picks the plural form and fills
        // the number.
        holder.totalReviews.text = holder.totalReviews.context.resources.getQuantityString(R.plurals.total_number_of_reviews, totalReview?.total ?: 0, totalReview?.total ?: 0)
    }

}
