package reactive

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.BiFunction

/** The Observable factories the app's request holders use, each giving an nb.e_2 (Observable). */
object Stream {
    /** combineLatest of two sources. */
    @JvmStatic
    fun combine(first: ObservableSource<*>, second: ObservableSource<*>, combiner: BiFunction<Any, Any, Any>): nb.e_2<Any> =
        @Suppress("UNCHECKED_CAST")
        nb.e_2.wrap(Observable.combineLatest(first as ObservableSource<Any>, second as ObservableSource<Any>, combiner))

    @JvmStatic
    fun error(error: Throwable): nb.e_2<Any> = nb.e_2.wrap(Observable.error(error))

    @JvmStatic
    fun just(item: Any): nb.e_2<Any> = nb.e_2.wrap(Observable.just(item))
}
