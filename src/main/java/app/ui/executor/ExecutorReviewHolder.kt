/*
 * Holds the views that ExecutorReviewModel fills: the review count text, the overall rating text
 * and three rating bars for politeness, quality and deadlines, each delegated to bind with an id.
 */
package app.ui.executor

import android.widget.TextView
import by.dorrinix.sm.ui.widget.RatingBarVectorFix
import holders.BaseViewHolder

class ExecutorReviewHolder : BaseViewHolder() {
    internal val userCustomerReviews: TextView by bind(2131362860)
    internal val userExecutorRating: TextView by bind(2131362861)
    internal val politenessExecutorRating: RatingBarVectorFix by bind(2131362500)
    internal val qualityExecutorRating: RatingBarVectorFix by bind(2131362548)
    internal val deadlineExecutorRating: RatingBarVectorFix by bind(2131362087)
}
