// Stand-in: two RxJava 3 operators merged under one minified name; the kind picks which: 0 = map (ObservableMap),
// 1 = onErrorResumeNext (ObservableOnErrorNext: the function turns an error into the source to go on with). It is an
// nb.e_2 (Observable).
package io.reactivex.rxjava3.internal.operators.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Function

class G_2<T : Any>(source: ObservableSource<*>, function: Function<*, *>, kind: Int) : nb.e_2<T>() {
    @Suppress("UNCHECKED_CAST")
    private val observable: Observable<T> = if (kind == 0) {
        Observable.wrap(source as ObservableSource<Any>).map { (function as Function<Any, Any>).apply(it) as T }
    } else {
        Observable.wrap(source as ObservableSource<T>)
            .onErrorResumeNext { (function as Function<Throwable, Any>).apply(it) as ObservableSource<T> }
    }

    override fun subscribeActual(observer: Observer<in T>) {
        observable.subscribe(observer)
    }
}
