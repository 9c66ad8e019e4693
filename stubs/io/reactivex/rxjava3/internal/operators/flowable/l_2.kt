// Stand-in: RxJava 3's doOnCancel operator (FlowableDoOnLifecycle) under its minified name.
package io.reactivex.rxjava3.internal.operators.flowable

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Action
import org.reactivestreams.Publisher

class l_2<T : Any>(source: Publisher<T>, onCancel: Action) : nb.c_2.Of<T>(Flowable.fromPublisher(source).doOnCancel(onCancel))
