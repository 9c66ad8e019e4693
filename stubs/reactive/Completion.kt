// Stand-in for a minified library name: RxJava 3's Completable under the invented name reactive.Completion (a
// subclass handing the work to the real Completable); error gives a failed one.
package reactive

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.CompletableSource

class Completion(private val source: CompletableSource) : Completable() {
    override fun subscribeActual(observer: CompletableObserver) {
        source.subscribe(observer)
    }

    companion object {
        @JvmStatic
        fun error(error: Throwable): Completion = Completion(Completable.error(error))
    }
}
