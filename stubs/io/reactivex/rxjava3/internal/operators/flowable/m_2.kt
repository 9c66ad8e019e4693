// Stand-in: RxJava 3's empty Flowable (FlowableEmpty) under its minified name; `b` is the instance.
package io.reactivex.rxjava3.internal.operators.flowable

import io.reactivex.rxjava3.core.Flowable

object m_2 {
    @JvmField
    val b: nb.c_2<Any> = nb.c_2.Of(Flowable.empty())
}
