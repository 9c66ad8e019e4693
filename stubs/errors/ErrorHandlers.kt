// Stand-in for a minified library name: RxJava 3's internal Functions.ON_ERROR_MISSING (the error consumer that
// hands an unhandled error to RxJavaPlugins.onError) under the names the presenters and view models use.
package errors

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions

object ErrorHandlers {
    @JvmField
    val errorConsumer: Consumer<Throwable> = Functions.ON_ERROR_MISSING

    @JvmField
    val errorHandler: Consumer<Throwable> = Functions.ON_ERROR_MISSING

    @JvmField
    val logError: Consumer<Throwable> = Functions.ON_ERROR_MISSING
}
