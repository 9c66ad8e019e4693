// Stand-in: RxJava 3's internal helpers (ObjectHelper and Functions) under their minified name: a check that a
// number is positive, the empty action and consumer, and the consumer that hands a missing error to RxJavaPlugins.
package sb

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins

object b_2 {
    @JvmField
    val c: Action = Action { }

    @JvmField
    val d: Consumer<Any> = Consumer { }

    @JvmField
    val e: Consumer<Throwable> = Consumer { RxJavaPlugins.onError(it) }

    /** The value when it is positive; else IllegalArgumentException naming it. */
    @JvmStatic
    fun a(value: Int, name: String): Int {
        if (value <= 0) throw IllegalArgumentException("$name > 0 required but it was $value")
        return value
    }
}
