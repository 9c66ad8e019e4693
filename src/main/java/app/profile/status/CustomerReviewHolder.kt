/*
 * Holder exposing the userReviews TextView that CustomerReviewModel fills with counts.
 */
package app.profile.status

import android.widget.TextView
import viewholder.BaseViewHolder

class CustomerReviewHolder : BaseViewHolder() {
    internal val userReviews: TextView by bind(2131362870)
}
