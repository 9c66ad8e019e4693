// Stand-in: RxJava 3's single-item Flowable (FlowableJust) under its minified name.
package io.reactivex.rxjava3.internal.operators.flowable

import io.reactivex.rxjava3.core.Flowable

class u_2<T : Any>(value: T) : nb.c_2.Of<T>(Flowable.just(value))
