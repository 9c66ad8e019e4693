// Stand-in: an RxRelay relay under the minified name com.jakewharton.rxrelay3.e_2; hands each value to a real
// PublishRelay, whose subscribers receive it.
package com.jakewharton.rxrelay3

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Scheduler

class e_2<T : Any> : Relay<T>() {
    private val relay = PublishRelay.create<T>()

    override fun accept(value: T) = relay.accept(value)

    /** Observable's subscribeOn under its minified name, as an nb.e_2. */
    fun r(scheduler: Scheduler): nb.e_2<T> = nb.e_2.wrap(subscribeOn(scheduler))

    override fun hasObservers(): Boolean = relay.hasObservers()

    override fun subscribeActual(observer: Observer<in T>) = relay.subscribe(observer)
}
