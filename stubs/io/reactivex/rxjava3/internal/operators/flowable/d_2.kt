// Stand-in: RxJava 3's concat of an array of sources (FlowableConcatArray) under its minified name; kind 0
// stops at the first error.
package io.reactivex.rxjava3.internal.operators.flowable

import io.reactivex.rxjava3.core.Flowable
import org.reactivestreams.Publisher

class d_2<T : Any>(kind: Int, sources: Array<Publisher<out T>>) :
    nb.c_2.Of<T>(if (kind == 0) Flowable.concatArray(*sources) else Flowable.concatArrayDelayError(*sources))
