// Stand-in: RxJava's Functions under the minified name rxfunctions.RxFunctions: errorConsumer hands an error to
// RxJavaPlugins.onError (the app's global error handler).
package rxfunctions

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins

object RxFunctions {
    @JvmField
    val errorConsumer: Consumer<Throwable> = Consumer { RxJavaPlugins.onError(it) }
}
