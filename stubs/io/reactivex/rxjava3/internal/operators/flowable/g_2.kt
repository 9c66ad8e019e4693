// Stand-in: RxJava 3's distinctUntilChanged operator (FlowableDistinctUntilChanged) under its minified name.
package io.reactivex.rxjava3.internal.operators.flowable

import io.reactivex.rxjava3.core.Flowable
import org.reactivestreams.Publisher

class g_2<T : Any>(source: Publisher<T>) : nb.c_2.Of<T>(Flowable.fromPublisher(source).distinctUntilChanged())
