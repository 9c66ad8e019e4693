// Stand-in for a minified library name: RxJava 3's CompletableAndThenObservable under
// io.reactivex.rxjava3.internal.operators.mixed.b_2: the completable, then the observable (Completable.andThen); the
// leading int is R8's unused marker. The function b_2(marker, single, mapper) is SingleFlatMapObservable under the
// same name (Single.flatMapObservable).
package io.reactivex.rxjava3.internal.operators.mixed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer

class b_2<T : Any>(
    @Suppress("UNUSED_PARAMETER") marker: Int,
    private val source: CompletableSource,
    private val next: ObservableSource<T>,
) : Observable<T>() {
    override fun subscribeActual(observer: Observer<in T>) {
        Completable.wrap(source).andThen(next).subscribe(observer)
    }
}

@Suppress("UNCHECKED_CAST")
fun b_2(@Suppress("UNUSED_PARAMETER") marker: Int, source: io.reactivex.rxjava3.core.SingleSource<*>,
        mapper: io.reactivex.rxjava3.functions.Function<Any, Any>): Observable<Any> =
    io.reactivex.rxjava3.core.Single.wrap(source as io.reactivex.rxjava3.core.SingleSource<Any>)
        .flatMapObservable { mapper.apply(it) as ObservableSource<Any> }
