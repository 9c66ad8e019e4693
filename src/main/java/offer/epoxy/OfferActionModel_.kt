package offer.epoxy

import android.view.ViewParent

/**
 * The model class the Epoxy processor generates for [OfferActionModel], written by hand: the holder it creates, an
 * id that keeps the model's type, and the listener's setter under the name the offer list's controller calls.
 */
class OfferActionModel_ : OfferActionModel() {

    override fun createNewHolder(parent: ViewParent): OfferActionHolder = OfferActionHolder()

    override fun id(key: CharSequence?): OfferActionModel_ {
        super.id(key)
        return this
    }

    fun onOfferTaskListener(listener: (() -> Unit)?): OfferActionModel_ {
        onMutation()
        this.onOfferTaskListener = listener
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is OfferActionModel_ || !super.equals(other)) return false
        return (onOfferTaskListener == null) == (other.onOfferTaskListener == null)
    }

    override fun hashCode(): Int = 31 * super.hashCode() + (if (onOfferTaskListener != null) 1 else 0)
}
