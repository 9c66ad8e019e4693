// Stand-in: RxJava 3's map operator (FlowableMap) under its minified name.
package io.reactivex.rxjava3.internal.operators.flowable

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher

class j_2<T : Any, R : Any>(source: Publisher<T>, mapper: Function<in T, out R>) :
    nb.c_2.Of<R>(Flowable.fromPublisher(source).map(mapper))
