// Stand-in: RxJava 3's operators under one minified name; the kind picks which: 0 = hide (ObservableHide: items,
// errors and completion pass through unchanged), 1 = flattenAsObservable of Iterables (ObservableFlattenIterable:
// each item of each Iterable the source gives). It is an nb.e_2 (Observable).
package io.reactivex.rxjava3.internal.operators.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer

class p_2<T : Any>(source: ObservableSource<*>, kind: Int) : nb.e_2<T>() {
    @Suppress("UNCHECKED_CAST")
    private val observable: Observable<T> = if (kind == 1) {
        Observable.wrap(source as ObservableSource<Iterable<T>>).flatMapIterable { it }
    } else {
        Observable.wrap(source as ObservableSource<T>).hide()
    }

    override fun subscribeActual(observer: Observer<in T>) {
        observable.subscribe(observer)
    }
}
