/*
 * Maps values by an integer type fixed at construction. The one-argument apply pairs the value
 * with a target class (Boolean for types 0 and 1, RespondBalance otherwise) and passes them to
 * a_2. The two-argument form checks that both inputs are NetworkResult and returns the first. The
 * companion holds one shared instance per type.
 */
package by.dorrinix.sm.feature.respond_list

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.sm.core.backend.entity.services.respond.RespondBalance

// Types 0 and 2 wrap a value, types 1 and 3 wrap an error; the two-argument form keeps the balance result.
class RespondBalanceMapper(val type: Int) : qb.e_2<Any, Any>, qb.b_2 {

    /**
     * Types 3 and 4 both reach the else branch, so each casts the value to Throwable.
     */
    override fun apply(value: Any): Any = when (type) {
        0 -> a_2.n(value, "it", value, Boolean::class.javaObjectType)
        1 -> (value as Throwable).let { a_2.o(it, "it", it, Boolean::class.javaObjectType) }
        2 -> a_2.n(value, "it", value, RespondBalance::class.java)
        else -> (value as Throwable).let { a_2.o(it, "it", it, RespondBalance::class.java) }
    }

    override fun apply(respondBalance: Any, availability: Any): Any {
        val balanceResult = respondBalance as NetworkResult<*>
        // The cast value is unused, but a non-NetworkResult availability throws ClassCastException
        // here before the balance is returned.
        availability as NetworkResult<*>
        return balanceResult
    }

    companion object {
        @JvmField
        val booleanMapper: RespondBalanceMapper = RespondBalanceMapper(0)
        @JvmField
        val throwableToBoolean: RespondBalanceMapper = RespondBalanceMapper(1)
        @JvmField
        val balanceMapper: RespondBalanceMapper = RespondBalanceMapper(2)

        @JvmField
        val balanceOrErrorMapper: RespondBalanceMapper = RespondBalanceMapper(3)
        @JvmField
        val balanceFallbackMapper: RespondBalanceMapper = RespondBalanceMapper(4)
    }
}
