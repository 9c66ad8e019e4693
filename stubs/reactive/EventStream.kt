// Stand-in for a library name: RxJava 3's Observable under the word name the presenters use (also imported as
// stream.EventStream and streams.EventStream, type aliases of this one). The factories hand over to the real
// Observable's: just/of, error, fromCallable/from, fromSupplier, zip, combineLatest/combine; runOn is subscribeOn.
package reactive

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Supplier
import java.util.concurrent.Callable

/**
 * Unlike RxJava's factories, which return a plain Observable, every factory here returns an
 * EventStream: wrap passes an EventStream through as it is and wraps any other source in a
 * subclass whose subscribeActual subscribes the observer straight to that source.
 */
abstract class EventStream<T : Any> : Observable<T>() {

    /** subscribeOn: the source is subscribed to on [scheduler]. */
    fun runOn(scheduler: Scheduler): io.reactivex.rxjava3.internal.operators.observable.n_2<T> =
        io.reactivex.rxjava3.internal.operators.observable.n_2(this, scheduler)

    /** An EventStream over a real Observable. */
    private class Wrapped<T : Any>(private val source: ObservableSource<T>) : EventStream<T>() {
        override fun subscribeActual(observer: Observer<in T>) {
            source.subscribe(observer)
        }
    }

    companion object {
        @JvmStatic
        fun <T : Any> wrap(source: ObservableSource<T>): EventStream<T> =
            source as? EventStream<T> ?: Wrapped(source)

        @JvmStatic
        fun <T : Any> just(item: T): EventStream<T> = wrap(Observable.just(item))

        @JvmStatic
        fun <T : Any> of(item: T): EventStream<T> = just(item)

        @JvmStatic
        fun <T : Any> error(error: Throwable): EventStream<T> = wrap(Observable.error(error))

        @JvmStatic
        fun <T : Any> fromCallable(callable: Callable<out T>): EventStream<T> = wrap(Observable.fromCallable(callable))

        @JvmStatic
        fun <T : Any> from(callable: Callable<out T>): EventStream<T> = fromCallable(callable)

        @JvmStatic
        fun <T : Any> fromSupplier(supplier: Supplier<out T>): EventStream<T> = wrap(Observable.fromSupplier(supplier))

        @JvmStatic
        fun <T1 : Any, T2 : Any, R : Any> zip(
            source1: ObservableSource<out T1>,
            source2: ObservableSource<out T2>,
            zipper: BiFunction<in T1, in T2, out R>,
        ): EventStream<R> = wrap(Observable.zip(source1, source2, zipper))

        @JvmStatic
        fun <T1 : Any, T2 : Any, R : Any> combineLatest(
            source1: ObservableSource<out T1>,
            source2: ObservableSource<out T2>,
            combiner: BiFunction<in T1, in T2, out R>,
        ): EventStream<R> = wrap(Observable.combineLatest(source1, source2, combiner))

        @JvmStatic
        fun <T1 : Any, T2 : Any, T3 : Any, R : Any> combineLatest(
            source1: ObservableSource<out T1>,
            source2: ObservableSource<out T2>,
            source3: ObservableSource<out T3>,
            combiner: Function3<in T1, in T2, in T3, out R>,
        ): EventStream<R> = wrap(Observable.combineLatest(source1, source2, source3, combiner))

        @JvmStatic
        fun <T1 : Any, T2 : Any, R : Any> combine(
            source1: ObservableSource<out T1>,
            source2: ObservableSource<out T2>,
            combiner: BiFunction<in T1, in T2, out R>,
        ): EventStream<R> = combineLatest(source1, source2, combiner)

        @JvmStatic
        fun <T1 : Any, T2 : Any, T3 : Any, R : Any> combine(
            source1: ObservableSource<out T1>,
            source2: ObservableSource<out T2>,
            source3: ObservableSource<out T3>,
            combiner: Function3<in T1, in T2, in T3, out R>,
        ): EventStream<R> = combineLatest(source1, source2, source3, combiner)
    }
}
