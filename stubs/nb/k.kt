// Stand-in: RxJava 3's Single under its minified name nb.k. It is a Single (a subclass); the minified members the
// app calls hand the work to the real Single.
package nb

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource

abstract class k<T : Any> : Single<T>() {

    /** toObservable: the value as a one-item Observable (nb.e_2). */
    open fun d(): nb.e_2<T> = nb.e_2.wrap(toObservable())

    private class Wrapped<T : Any>(private val source: SingleSource<T>) : k<T>() {
        override fun subscribeActual(observer: SingleObserver<in T>) {
            source.subscribe(observer)
        }
    }

    companion object {
        /** The given Single as a k (itself when it already is one). */
        @JvmStatic
        fun <T : Any> wrap(source: SingleSource<T>): k<T> = source as? k<T> ?: Wrapped(source)

        /** error */
        @JvmStatic
        fun <T : Any> a(error: Throwable): k<T> = wrap(Single.error(error))
    }
}
