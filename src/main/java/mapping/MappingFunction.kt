package mapping

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/** Error fallbacks of the services requests; kind 6: a failed counters request gives no counters (empty). */
class MappingFunction(private val kind: Int) : Function<Any, Any> {
    override fun apply(error: Any): Any = when (kind) {
        6 -> {
            Xe.d_2.e(error as Throwable)
            Observable.empty<Any>()
        }
        else -> throw IllegalArgumentException("No fallback of kind $kind")
    }
}
