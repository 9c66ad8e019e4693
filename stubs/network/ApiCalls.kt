// Stand-in for a minified library name: the app's Rx call wrapper as R8 left it (a backend call whose errors go
// through the interactor's error mapper) under the invented name network.ApiCalls; toCompletion ignores the value.
package network

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import reactive.Completion

object ApiCalls {
    @JvmStatic
    fun <T : Any> withErrorHandling(call: Single<T>, errorHandler: Any?): ApiCall<T> {
        @Suppress("UNCHECKED_CAST")
        val mapped = if (errorHandler is Function<*, *>) {
            call.onErrorResumeNext { (errorHandler as Function<Throwable, SingleSource<T>>).apply(it) }
        } else {
            call
        }
        return ApiCall(mapped)
    }

    class ApiCall<T : Any>(private val single: Single<T>) {
        fun toCompletion(): Completion = Completion(single.ignoreElement())

        fun toSingle(): Single<T> = single
    }
}
