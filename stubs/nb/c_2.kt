// Stand-in: RxJava 3's Flowable under its minified name nb.c_2 (a subclass); `a` is Flowable's buffer size.
package nb

import io.reactivex.rxjava3.core.Flowable
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

abstract class c_2<T : Any> : Flowable<T>(), oe.a_2<T> {

    /** A Flowable that subscribes to the given source: the shape every operator stand-in takes. */
    open class Of<T : Any>(private val source: Publisher<T>) : c_2<T>() {
        override fun subscribeActual(subscriber: Subscriber<in T>) {
            source.subscribe(subscriber)
        }
    }

    companion object {
        @JvmField
        val a: Int = Flowable.bufferSize()
    }
}
