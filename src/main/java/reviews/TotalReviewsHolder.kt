/*
 * Holds the header text view that TotalReviewsModel fills.
 */
package reviews

import android.widget.TextView
import base.BaseViewHolder
import by.dorrinix.sm.R

class TotalReviewsHolder : BaseViewHolder() {
    internal val totalReviews by bind<TextView>(R.id.adapter_review_executor_header_text)
}
