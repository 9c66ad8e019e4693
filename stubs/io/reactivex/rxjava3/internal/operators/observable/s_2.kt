// Stand-in for a minified library name: RxJava 3's ObservableDoOnLifecycle (source, onSubscribe consumer, onDispose
// action) under its short name; the work is done by Observable.doOnLifecycle. It is an nb.e_2 (Observable).
package io.reactivex.rxjava3.internal.operators.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

class s_2<T : Any>(source: ObservableSource<T>, onSubscribe: Consumer<in Disposable>, onDispose: Action) : nb.e_2<T>() {
    private val observable: Observable<T> = Observable.wrap(source).doOnLifecycle(onSubscribe, onDispose)

    override fun subscribeActual(observer: Observer<in T>) {
        observable.subscribe(observer)
    }
}
