package reviews

import android.view.ViewParent
import ratings.ReviewFilter

/**
 * The model class the Epoxy processor generates for [CustomerRatingModel] (the customer's rating header in the
 * profile's review lists), written by hand: its holder, ids that keep the model's type, and the chained setters
 * under the names the review list's controller calls.
 */
class CustomerRatingModel_ : CustomerRatingModel() {

    override fun createNewHolder(parent: ViewParent): CustomerRatingHolder = CustomerRatingHolder()

    override fun id(id: Long): CustomerRatingModel_ {
        super.id(id)
        return this
    }

    override fun id(key: CharSequence?): CustomerRatingModel_ {
        super.id(key)
        return this
    }

    fun customerRating(customerRating: ReviewFilter?): CustomerRatingModel_ {
        onMutation()
        this.customerRating = customerRating
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CustomerRatingModel_ || !super.equals(other)) return false
        return customerRating == other.customerRating
    }

    override fun hashCode(): Int = 31 * (super.hashCode()) + (customerRating?.hashCode() ?: 0)
}
