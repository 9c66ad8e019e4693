/*
 * Holds the add-subscription view and the listener its click calls, which the model sets on each
 * bind.
 */
package app.subscriptions2

import android.view.View
import app.epoxy.BaseViewHolder
import by.dorrinix.sm.R

class SubscriptionsPlaceholderHolder : BaseViewHolder() {
    var onAddSubscriptionListener: AddSubscriptionListener? = null
    val addSubscription by bindView<View>(R.id.view_add_subscription)
}
