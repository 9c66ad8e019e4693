/*
 * Holds the rating text and star widget that CustomerRatingModel fills in when it binds.
 */
package reviews

import android.widget.TextView
import by.dorrinix.sm.ui.widget.RatingView
import viewholder.BaseViewHolder

class CustomerRatingHolder : BaseViewHolder() {

    val userRatingText by holderView<TextView>(2131362868)
    val ratingView by holderView<RatingView>(2131362563)
}
