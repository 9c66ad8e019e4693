package reviews

import android.view.ViewParent
import ratings.ReviewFilterType

/**
 * The model class the Epoxy processor generates for [ExecutorRatingModel] (the executor's rating header in the
 * profile's review lists), written by hand: its holder, ids that keep the model's type, and the chained setters
 * under the names the review list's controller calls.
 */
class ExecutorRatingModel_ : ExecutorRatingModel() {

    override fun createNewHolder(parent: ViewParent): ExecutorRatingHolder = ExecutorRatingHolder()

    override fun id(id: Long): ExecutorRatingModel_ {
        super.id(id)
        return this
    }

    override fun id(key: CharSequence?): ExecutorRatingModel_ {
        super.id(key)
        return this
    }

    fun entity(entity: ReviewFilterType?): ExecutorRatingModel_ {
        onMutation()
        this.entity = entity
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ExecutorRatingModel_ || !super.equals(other)) return false
        return entity == other.entity
    }

    override fun hashCode(): Int = 31 * (super.hashCode()) + (entity?.hashCode() ?: 0)
}
