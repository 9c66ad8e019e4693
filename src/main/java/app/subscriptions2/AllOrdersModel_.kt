package app.subscriptions2

import android.view.ViewParent

/** What Epoxy's processor makes of [AllOrdersModel]: the holder and chained setters. */
class AllOrdersModel_ : AllOrdersModel() {

    override fun createNewHolder(parent: ViewParent): AllOrdersHolder = AllOrdersHolder()

    override fun id(key: CharSequence?): AllOrdersModel_ = apply { super.id(key) }

    fun offerCount(offerCount: Int): AllOrdersModel_ = apply {
        onMutation()
        this.offerCount = offerCount
    }

    /** The listener of the row's taps (its onClickListener). */
    fun onAllOrdersListener(listener: AllOrdersListener?): AllOrdersModel_ = apply {
        onMutation()
        this.onClickListener = listener
    }

    override fun equals(other: Any?): Boolean = other is AllOrdersModel_ && super.equals(other) && offerCount == other.offerCount

    override fun hashCode(): Int = 31 * super.hashCode() + offerCount
}
