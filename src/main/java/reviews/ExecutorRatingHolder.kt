/*
 * Holds the overall rating text and three separate rating bars, for politeness, quality and
 * deadlines, that ExecutorRatingModel fills in.
 */
package reviews

import android.widget.TextView
import by.dorrinix.sm.ui.widget.RatingBarVectorFix
import viewholder.BaseViewHolder

class ExecutorRatingHolder : BaseViewHolder() {

    val userRatingText by holderView<TextView>(2131362861)
    val politenessExecutorRating by holderView<RatingBarVectorFix>(2131362500)
    val qualityExecutorRating by holderView<RatingBarVectorFix>(2131362548)
    val deadlineExecutorRating by holderView<RatingBarVectorFix>(2131362087)
}
