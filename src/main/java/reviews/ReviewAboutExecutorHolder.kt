/*
 * Holds the views of one review row, each property bound to a view id through bind, and
 * ReviewAboutExecutorModel.bind fills every one of them.
 */
package reviews

import android.widget.ImageView
import android.widget.TextView
import base.BaseViewHolder
import by.dorrinix.sm.R
import by.dorrinix.sm.ui.widget.ExpandableTextView
import by.dorrinix.sm.ui.widget.RatingBarVectorFix

class ReviewAboutExecutorHolder : BaseViewHolder() {
    internal val userAvatar by bind<ImageView>(R.id.adapter_review_executor_item_avatar)
    internal val userName by bind<TextView>(R.id.adapter_review_executor_item_name)
    internal val reviewDate by bind<TextView>(R.id.adapter_review_executor_item_post_date)
    internal val reviewHeader by bind<TextView>(R.id.adapter_review_executor_item_post_date_appeal)
    internal val reviewText by bind<ExpandableTextView>(R.id.adapter_review_executor_item_review_text)
    /**
     * Plain text rather than a rating bar: the model writes the average as a string with a comma
     * decimal mark.
     */
    internal val averageRating by bind<TextView>(R.id.tv_total_rating)
    /**
     * These three bars receive politeness, quality and punctuality in that order; the deadline bar
     * shows punctuality.
     */
    internal val politenessExecutorRating by bind<RatingBarVectorFix>(R.id.adapter_review_executor_item_politeness_rating)
    internal val qualityExecutorRating by bind<RatingBarVectorFix>(R.id.adapter_review_executor_item_quality_rating)
    internal val deadlineExecutorRating by bind<RatingBarVectorFix>(R.id.adapter_review_executor_item_deadline_rating)
    /**
     * Clicking this icon passes the shown review to the model's listener.
     */
    internal val alert by bind<ImageView>(R.id.adapter_review_executor_item_alert)
}
