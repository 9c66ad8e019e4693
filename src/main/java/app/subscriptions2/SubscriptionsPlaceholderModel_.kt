/*
 * Builds the subscriptions placeholder row's Epoxy model with its own holder; id and the listener
 * setter return the model itself so calls chain.
 */
package app.subscriptions2

import android.view.ViewParent

/** What Epoxy's processor makes of [SubscriptionsPlaceholderModel]: the holder and chained setters. */
class SubscriptionsPlaceholderModel_ : SubscriptionsPlaceholderModel() {

    override fun createNewHolder(parent: ViewParent): SubscriptionsPlaceholderHolder = SubscriptionsPlaceholderHolder()

    override fun id(key: CharSequence?): SubscriptionsPlaceholderModel_ = apply { super.id(key) }

    fun onAddSubscriptionListener(listener: AddSubscriptionListener?): SubscriptionsPlaceholderModel_ = apply {
        // Called before the write so Epoxy can refuse changes to a model already added to a built
        // list.
        onMutation()
        this.onAddSubscriptionListener = listener
    }
}
