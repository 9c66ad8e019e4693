// Stand-in: RxJava 3's Single operators under one minified name; the kind picks which: 0 = flatMap (the function
// returns a SingleSource; the respond balance's user id to its request), 1 = map, 2 = onErrorResumeNext (the
// function turns the error into a SingleSource).
// d() is toObservable, as an nb.e_2. It is an nb.k (Single).
package io.reactivex.rxjava3.internal.operators.single

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class c_2<T : Any>(source: SingleSource<*>, function: Function<*, *>, kind: Int) : nb.k<T>() {
    @Suppress("UNCHECKED_CAST")
    private val single: Single<T> = run {
        val upstream = Single.wrap(source as SingleSource<Any>)
        val fn = function as Function<Any, Any>
        when (kind) {
            0 -> upstream.flatMap { fn.apply(it) as SingleSource<T> }
            1 -> upstream.map { fn.apply(it) as T }
            else -> (upstream as Single<T>).onErrorResumeNext { fn.apply(it) as SingleSource<T> }
        }
    }

    override fun subscribeActual(observer: SingleObserver<in T>) {
        single.subscribe(observer)
    }

    /** toObservable */
    override fun d(): nb.e_2<T> = nb.e_2.wrap(toObservable())
}
