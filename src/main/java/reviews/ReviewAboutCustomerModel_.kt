package reviews

import android.view.ViewParent
import by.dorrinix.sm.core.backend.entity.services.reviews.Review

/**
 * The model class the Epoxy processor generates for [ReviewAboutCutomerModel] (a review about the customer in the
 * profile's review lists), written by hand: its holder, ids that keep the model's type, and the chained setters
 * under the names the review list's controller calls (the listener is left out of equals and hashCode, as the
 * model's DoNotHash asks).
 */
class ReviewAboutCustomerModel_ : ReviewAboutCutomerModel() {

    override fun createNewHolder(parent: ViewParent): ReviewAboutCustomerHolder = ReviewAboutCustomerHolder()

    override fun id(id: Long): ReviewAboutCustomerModel_ {
        super.id(id)
        return this
    }

    override fun id(key: CharSequence?): ReviewAboutCustomerModel_ {
        super.id(key)
        return this
    }

    fun review(review: Review): ReviewAboutCustomerModel_ {
        onMutation()
        this.entity = review
        return this
    }

    fun onClickListener(onClickListener: TaskFilterMapper?): ReviewAboutCustomerModel_ {
        onMutation()
        this.onClickListener = onClickListener
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ReviewAboutCustomerModel_ || !super.equals(other)) return false
        return entity == other.entity
    }

    override fun hashCode(): Int = 31 * (super.hashCode()) + entity.hashCode()
}
