// Stand-in: RxJava 3's CompletableError under its minified name a_2: a Completable that fails with the given error.
package io.reactivex.rxjava3.internal.operators.completable

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver

class a_2(private val error: Throwable) : Completable() {
    override fun subscribeActual(observer: CompletableObserver) {
        Completable.error(error).subscribe(observer)
    }
}
