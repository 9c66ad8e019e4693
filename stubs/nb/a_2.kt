// Stand-in: RxJava 3's Completable under its minified name nb.a_2. It is a Completable (a subclass).
package nb

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.CompletableSource

abstract class a_2 : Completable() {

    private class Wrapped(private val source: CompletableSource) : a_2() {
        override fun subscribeActual(observer: CompletableObserver) {
            source.subscribe(observer)
        }
    }

    companion object {
        /** The given Completable as an a_2 (itself when it already is one). */
        @JvmStatic
        fun wrap(source: CompletableSource): a_2 = source as? a_2 ?: Wrapped(source)
    }
}
