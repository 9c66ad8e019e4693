/*
 * An Epoxy model that shows a customer rating: on bind it writes the ReviewFilter's rating as text
 * and passes its filter to the star widget.
 */
package reviews

import app.core.replaceChar
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ratings.ReviewFilter

@EpoxyModelClass abstract class CustomerRatingModel : EpoxyModelWithHolder<CustomerRatingHolder>() {

    @EpoxyAttribute var customerRating: ReviewFilter? = null

    override fun getDefaultLayout(): Int = 2131558660

    override fun bind(holder: CustomerRatingHolder) {
        renderRating(holder)
    }

    private fun renderRating(holder: CustomerRatingHolder) {
        with(holder) {
            // A null model or rating leaves the text empty; otherwise the point becomes a comma,
            // so 4.5 shows as "4,5".
            userRatingText.text = customerRating?.rating?.toString()?.replaceChar('.', ',') ?: ""
            ratingView.setStars(customerRating?.filter)
        }
    }
}
