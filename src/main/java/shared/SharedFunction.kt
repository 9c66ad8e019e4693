package shared

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/** Error fallbacks of the counters poll; kind 6: a seen store that failed to sync counts as empty (a Single of 0). */
class SharedFunction(private val kind: Int) : Function<Any, Any> {
    override fun apply(error: Any): Any = when (kind) {
        6 -> {
            Xe.d_2.e(error as Throwable)
            Single.just(0)
        }
        else -> throw IllegalArgumentException("No fallback of kind $kind")
    }
}
