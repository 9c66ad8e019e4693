/*
 * Passes a notifications switch value to a TrackedFilterModel's listener as a subscription change
 * carrying the model's task filter; test applies the same inequality as an RxJava Predicate.
 */
package app.subscriptions2

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate

class FilterChangeHandler(
        private val model: TrackedFilterModel,
        private val kind: Int
) : Consumer<Boolean>, Predicate<Boolean> {
    override fun accept(enabled: Boolean) {
        // Kind 1 notifies for every value; other kinds notify only when the value differs from
        // notificationsEnabled, so true against false notifies and true against true does not.
        when (kind) {
            1 -> {
                model.onFilterNotificationListener?.also {
                    val filter = model.taskFilter
                    it.onSubscriptionChanged(filter)
                }
            }
            else -> {
                if (enabled != model.taskFilter.notificationsEnabled) {
                    model.onFilterNotificationListener?.also {
                        val filter = model.taskFilter
                        it.onSubscriptionChanged(filter)
                    }
                }
            }
        }
    }

    override fun test(enabled: Boolean): Boolean {
        return enabled != model.taskFilter.notificationsEnabled
    }
}
