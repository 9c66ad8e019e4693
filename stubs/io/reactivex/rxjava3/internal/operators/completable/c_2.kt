// Stand-in for a minified library name: RxJava 3's CompletableResumeNext under
// io.reactivex.rxjava3.internal.operators.completable.c_2: the source, and on an error the completable the mapping gives
// for it (Completable.onErrorResumeNext).
package io.reactivex.rxjava3.internal.operators.completable

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

class c_2(private val source: CompletableSource, private val errorMapper: Function<Any, Any>) : Completable() {
    override fun subscribeActual(observer: CompletableObserver) {
        Completable.wrap(source)
            .onErrorResumeNext { error -> errorMapper.apply(error) as CompletableSource }
            .subscribe(observer)
    }
}
