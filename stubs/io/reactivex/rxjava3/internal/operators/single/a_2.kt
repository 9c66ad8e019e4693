// Stand-in: RxJava 3's source Singles under one minified name; the kind picks which: 1 = fromCallable (the value is
// a Callable), 2 = just. It is an nb.k (Single).
package io.reactivex.rxjava3.internal.operators.single

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import java.util.concurrent.Callable

class a_2<T : Any>(kind: Int, value: Any) : nb.k<T>() {
    @Suppress("UNCHECKED_CAST")
    private val single: Single<T> = when (kind) {
        1 -> Single.fromCallable(value as Callable<T>)
        else -> Single.just(value as T)
    }

    override fun subscribeActual(observer: SingleObserver<in T>) {
        single.subscribe(observer)
    }
}
