// Stand-in: RxJava 3's empty Observable (ObservableEmpty) under its minified name; `a` is its single instance,
// which completes at once without items. It is an nb.e_2.
package io.reactivex.rxjava3.internal.operators.observable

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable

class t_2 private constructor() : nb.e_2<Any>() {
    override fun subscribeActual(observer: Observer<in Any>) {
        EmptyDisposable.complete(observer)
    }

    companion object {
        @JvmField
        val a = t_2()
    }
}
