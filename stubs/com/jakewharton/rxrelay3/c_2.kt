// Stand-in: an RxRelay relay under the minified name com.jakewharton.rxrelay3.c_2; hands each value to a real
// BehaviorRelay, which keeps the latest value and gives it to each new subscriber.
package com.jakewharton.rxrelay3

import io.reactivex.rxjava3.core.Observer

class c_2<T : Any> : Relay<T>() {
    private val relay = BehaviorRelay.create<T>()

    override fun accept(value: T) = relay.accept(value)

    override fun hasObservers(): Boolean = relay.hasObservers()

    override fun subscribeActual(observer: Observer<in T>) = relay.subscribe(observer)
}
