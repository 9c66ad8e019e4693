// Stand-in: RxJava 3's flatMap operator (FlowableFlatMap) under its minified name. A mapper result that is no
// Publisher is taken as the single item to emit.
package io.reactivex.rxjava3.internal.operators.flowable

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher

class p_2<T : Any, R : Any>(source: Publisher<T>, mapper: Function<in T, out Any>, maxConcurrency: Int, bufferSize: Int) :
    nb.c_2.Of<R>(
        Flowable.fromPublisher(source)
            .flatMap({ item: T -> asPublisher<R>(mapper.apply(item)) }, false, maxConcurrency, bufferSize)
    ) {

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun <R : Any> asPublisher(result: Any?): Publisher<R> = when (result) {
            is Publisher<*> -> result as Publisher<R>
            null -> Flowable.empty()
            else -> Flowable.just(result as R)
        }
    }
}
