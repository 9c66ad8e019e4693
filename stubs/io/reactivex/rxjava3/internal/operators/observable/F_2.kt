// Stand-in: RxJava 3's Observable-to-Single operators under one minified name, with a default for an empty source:
// kind 0 = last(default) (ObservableLastSingle), kind 1 = first(default) (ObservableElementAtSingle at 0); a null
// default fails an empty source (lastOrError/firstOrError). It is an
// nb.k (Single).
package io.reactivex.rxjava3.internal.operators.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver

class F_2<T : Any>(source: ObservableSource<*>, defaultItem: Any?, kind: Int) : nb.k<T>() {
    @Suppress("UNCHECKED_CAST")
    private val single: Single<T> = run {
        val upstream = Observable.wrap(source as ObservableSource<T>)
        // With no default (null) an empty source fails, as firstOrError/lastOrError.
        if (defaultItem == null) {
            if (kind == 0) upstream.lastOrError() else upstream.firstOrError()
        } else if (kind == 0) upstream.last(defaultItem as T) else upstream.first(defaultItem as T)
    }

    override fun subscribeActual(observer: SingleObserver<in T>) {
        single.subscribe(observer)
    }
}
