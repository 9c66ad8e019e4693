// Stand-in: RxJava 3's Observable under its minified name nb.e_2, with the minified operator names the app calls.
// It is an Observable (a subclass); each operator hands the work to the real Observable operator and wraps the result.
package nb

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

abstract class e_2<T : Any> : Observable<T>() {

    /** delay: each item comes [time] later on [scheduler]. */
    fun f(time: Long, unit: TimeUnit, scheduler: Scheduler): e_2<T> = wrap(delay(time, unit, scheduler))

    /** flatMap with the given concurrency. */
    fun <R : Any> h(mapper: Function<in T, out ObservableSource<out R>>, maxConcurrency: Int): e_2<R> =
        wrap(flatMap(mapper, maxConcurrency))

    /** map (ObservableMap, merged with onErrorResumeNext under G_2) */
    fun <R : Any> k(mapper: Function<in T, out R>): io.reactivex.rxjava3.internal.operators.observable.G_2<R> =
        io.reactivex.rxjava3.internal.operators.observable.G_2(this, mapper, 0)

    /** observeOn */
    fun l(scheduler: Scheduler): e_2<T> = wrap(observeOn(scheduler))

    /** startWith a Single: its value comes first. */
    fun n(other: io.reactivex.rxjava3.core.SingleSource<T>): e_2<T> = wrap(startWith(other))

    /** onErrorReturn */
    fun m(mapper: Function<in Throwable, out T>): e_2<T> = wrap(onErrorReturn(mapper))

    /** startWith another source: its items come first. */
    fun o(other: ObservableSource<out T>): e_2<T> = wrap(startWith(other))

    /** subscribeOn */
    fun r(scheduler: Scheduler): e_2<T> = wrap(subscribeOn(scheduler))

    /** subscribe */
    fun p(observer: Observer<in T>) = subscribe(observer)

    private class Wrapped<T : Any>(private val source: ObservableSource<T>) : e_2<T>() {
        override fun subscribeActual(observer: Observer<in T>) {
            source.subscribe(observer)
        }
    }

    companion object {
        /** The given Observable as an e_2 (itself when it already is one). */
        @JvmStatic
        fun <T : Any> wrap(source: ObservableSource<T>): e_2<T> = source as? e_2<T> ?: Wrapped(source)

        /** error */
        @JvmStatic
        fun <T : Any> g(error: Throwable): e_2<T> = wrap(Observable.error(error))

        /** fromCallable */
        @JvmStatic
        fun <T : Any> i(callable: Callable<out T>): e_2<T> = wrap(Observable.fromCallable(callable))

        /** just */
        @JvmStatic
        fun <T : Any> j(item: T): e_2<T> = wrap(Observable.just(item))

        /** combineLatest of two sources */
        @JvmStatic
        fun <T1 : Any, T2 : Any, R : Any> b(
            source1: ObservableSource<out T1>,
            source2: ObservableSource<out T2>,
            combiner: BiFunction<in T1, in T2, out R>
        ): e_2<R> = wrap(Observable.combineLatest(source1, source2, combiner))

        /** combineLatest of three sources */
        @JvmStatic
        fun <T1 : Any, T2 : Any, T3 : Any, R : Any> t(
            source1: ObservableSource<out T1>,
            source2: ObservableSource<out T2>,
            source3: ObservableSource<out T3>,
            combiner: Function3<in T1, in T2, in T3, out R>
        ): e_2<R> = wrap(Observable.combineLatest(source1, source2, source3, combiner))

        /** zip of two sources */
        @JvmStatic
        fun <T1 : Any, T2 : Any, R : Any> u(
            source1: ObservableSource<out T1>,
            source2: ObservableSource<out T2>,
            zipper: BiFunction<in T1, in T2, out R>
        ): e_2<R> = wrap(Observable.zip(source1, source2, zipper))
    }
}
