package reviews

import android.view.ViewParent
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.reviews.Review

/**
 * The model class the Epoxy processor generates for [ReviewAboutExecutorModel] (a review about the executor in the
 * profile's review lists), written by hand: its holder, ids that keep the model's type, and the chained setters
 * under the names the review list's controller calls (the listener is left out of equals and hashCode, as the
 * model's DoNotHash asks).
 */
class ReviewAboutExecutorModel_ : ReviewAboutExecutorModel() {

    override fun createNewHolder(parent: ViewParent): ReviewAboutExecutorHolder = ReviewAboutExecutorHolder()

    override fun getDefaultLayout(): Int = R.layout.adapter_executor_review_item

    override fun id(id: Long): ReviewAboutExecutorModel_ {
        super.id(id)
        return this
    }

    override fun id(key: CharSequence?): ReviewAboutExecutorModel_ {
        super.id(key)
        return this
    }

    fun entity(entity: Review): ReviewAboutExecutorModel_ {
        onMutation()
        this.entity = entity
        return this
    }

    fun onClickListener(onClickListener: ReviewClickListener?): ReviewAboutExecutorModel_ {
        onMutation()
        this.onClickListener = onClickListener
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ReviewAboutExecutorModel_ || !super.equals(other)) return false
        return entity == other.entity
    }

    override fun hashCode(): Int = 31 * (super.hashCode()) + entity.hashCode()
}
