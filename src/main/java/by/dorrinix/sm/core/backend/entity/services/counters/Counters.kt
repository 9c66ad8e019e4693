/*
 * Holds the optional customer and executor counter groups read from JSON through a Moshi-generated
 * adapter, and isEmpty reports whether they hold any counts.
 */
package by.dorrinix.sm.core.backend.entity.services.counters

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import extensions.isNonPositive

@JsonClass(generateAdapter = true)
data class Counters(
    @Json(name = "customer")
    val customer: CustomerCounters?,
    @Json(name = "executor")
    val executor: ExecutorCounters?,
) {
    /**
     * A null group counts as empty; otherwise every counter in it, including the three nested
     * executor proposal counts, must be isNonPositive, and both groups must pass.
     */
    val isEmpty: Boolean
        get() {
            val isCustomerZero =
                customer == null || (customer.proposals.isNonPositive() && customer.comments.isNonPositive())
            val isExecutorZero = executor == null || (
                    executor.filters.isNonPositive() &&
                        executor.proposals.pending.isNonPositive() &&
                        executor.proposals.accepted.isNonPositive() &&
                        executor.proposals.closed.isNonPositive() &&
                        executor.offers.isNonPositive()
                    )

            return isCustomerZero && isExecutorZero
        }
}
