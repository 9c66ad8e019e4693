// Stand-in: RxJava 3's SerializedSubject under its minified name: a Subject whose calls go one at a time to the
// wrapped subject; s(kind) is toFlowable with the back-pressure strategy by its 1-based number (5 = LATEST).
package io.reactivex.rxjava3.subjects

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class c_2<T : Any>(subject: Subject<T>) : Subject<T>() {
    private val serialized: Subject<T> = subject.toSerialized()

    fun s(strategy: Int): nb.c_2<T> = nb.c_2.Of(toFlowable(BackpressureStrategy.values()[strategy - 1]))

    override fun subscribeActual(observer: Observer<in T>) = serialized.subscribe(observer)
    override fun onSubscribe(d: Disposable) = serialized.onSubscribe(d)
    override fun onNext(t: T) = serialized.onNext(t)
    override fun onError(e: Throwable) = serialized.onError(e)
    override fun onComplete() = serialized.onComplete()
    override fun hasObservers(): Boolean = serialized.hasObservers()
    override fun hasThrowable(): Boolean = serialized.hasThrowable()
    override fun hasComplete(): Boolean = serialized.hasComplete()
    override fun getThrowable(): Throwable? = serialized.throwable
}
