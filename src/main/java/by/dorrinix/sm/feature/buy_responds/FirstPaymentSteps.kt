package by.dorrinix.sm.feature.buy_responds

import io.reactivex.rxjava3.functions.Predicate

/**
 * The buy-responds screen's first-visit check: [check] lets through only a "tutorial already shown" flag that is
 * false, so the presenter's stream ends empty once the tutorial was shown.
 */
object FirstPaymentSteps {
    @JvmField
    val check: Predicate<Boolean> = Predicate { shown -> !shown }
}
