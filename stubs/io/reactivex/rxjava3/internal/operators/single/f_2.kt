// Stand-in: RxJava 3's Single operators under one minified name: kind 1 = zip of Singles (SingleZipArray: the
// zipper gets the array of every source's value once all have succeeded); kind 2 = doOnSuccess of one Single
// (SingleDoOnSuccess: the consumer c sees the value, which goes on unchanged).
// It is an nb.k (Single).
package io.reactivex.rxjava3.internal.operators.single

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class f_2<T : Any> private constructor(private val single: Single<T>) : nb.k<T>() {
    /** kind 2: the doOnSuccess consumer */
    @JvmField
    var c: Any? = null

    @Suppress("UNCHECKED_CAST")
    constructor(@Suppress("UNUSED_PARAMETER") kind: Int, sources: Array<SingleSource<Any>>, zipper: Function<*, *>) :
        this(Single.zipArray(zipper as Function<in Array<Any>, out T>, *sources))

    @Suppress("UNCHECKED_CAST")
    constructor(@Suppress("UNUSED_PARAMETER") kind: Int, source: SingleSource<*>, onSuccess: Consumer<*>) :
        this(Single.wrap(source as SingleSource<T>).doOnSuccess(onSuccess as Consumer<in T>)) {
        c = onSuccess
    }

    override fun subscribeActual(observer: SingleObserver<in T>) {
        single.subscribe(observer)
    }
}
