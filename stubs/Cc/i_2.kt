// Stand-in: the state holder of ReactiveNetwork's network observing strategy under its minified name (kind 3): the
// subject the changes go through (b), the device-idle receiver (c) and the network callback (d, set by the caller).
package Cc

import G7.a_2
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.c_2

class i_2(@Suppress("UNUSED_PARAMETER") kind: Int) {
    @JvmField
    val b: Any = c_2(PublishSubject.create<a_2>())

    @JvmField
    val c: Any = u7.c_2(this)

    @JvmField
    var d: Any? = null

    /** Hands a new network state to the observers. */
    @Suppress("UNCHECKED_CAST")
    fun onNext(state: a_2) = (b as c_2<a_2>).onNext(state)
}
