/*
 * Holds the views for one review about a customer: author avatar and name, date, header, star bar
 * with its text label, the expandable review body and an alert icon, all filled by
 * ReviewAboutCutomerModel.
 */
package reviews

import android.widget.ImageView
import android.widget.TextView
import by.dorrinix.sm.ui.widget.ExpandableTextView
import by.dorrinix.sm.ui.widget.RatingBarVectorFix
import viewholder.BaseViewHolder

class ReviewAboutCustomerHolder : BaseViewHolder() {

    val alert by holderView<ImageView>(2131361875)
    val userAvatar by holderView<ImageView>(2131362859)
    val userName by holderView<TextView>(2131362865)
    val reviewDate by holderView<TextView>(2131362604)
    val reviewHeader by holderView<TextView>(2131362605)
    val reviewRating by holderView<RatingBarVectorFix>(2131362606)
    val reviewRatingText by holderView<TextView>(2131362607)
    val reviewText by holderView<ExpandableTextView>(2131362608)
}
