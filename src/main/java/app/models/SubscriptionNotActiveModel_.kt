package app.models

import android.view.ViewParent
import by.dorrinix.payment.R

/**
 * The model class the Epoxy processor generates for [SubscriptionNotActiveModel], written by hand: its holder and
 * layout, an id that keeps the model's type, and the chained attribute setters the payment-choice list calls.
 */
class SubscriptionNotActiveModel_ : SubscriptionNotActiveModel() {

    override fun createNewHolder(parent: ViewParent): TitleSubtitleHolder = TitleSubtitleHolder()

    override fun getDefaultLayout(): Int = R.layout.item_top_bottom

    override fun id(key: CharSequence?): SubscriptionNotActiveModel_ {
        super.id(key)
        return this
    }

    fun title(title: Int): SubscriptionNotActiveModel_ {
        onMutation()
        this.title = title
        return this
    }

    fun subtitle(subtitle: Int): SubscriptionNotActiveModel_ {
        onMutation()
        this.subtitle = subtitle
        return this
    }
}
