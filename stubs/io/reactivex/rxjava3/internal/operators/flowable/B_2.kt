// Stand-in: RxJava 3's scalar flatMap (FlowableScalarXMap.ScalarXMapFlowable) under its minified name: the
// mapper turns the one value into a Publisher, subscribed to on each subscription.
package io.reactivex.rxjava3.internal.operators.flowable

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher

class B_2<T : Any, R : Any>(value: T, mapper: Function<in T, out Any>) :
    nb.c_2.Of<R>(Flowable.defer<R> { p_2.asPublisher<R>(mapper.apply(value)) })
