// Stand-in for a minified library name: RxJava 3's internal Functions (the missing-error consumer, the
// empty consumer and the empty action) under the names the presenters use; each hands over to Functions.
package handlers

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions

object ErrorHandlers {
    /** Functions.ON_ERROR_MISSING: an error nobody handles goes to RxJavaPlugins.onError. */
    @JvmField
    val onErrorMissing: Consumer<Throwable> = Functions.ON_ERROR_MISSING

    @JvmField
    val errorHandler: Consumer<Throwable> = Functions.ON_ERROR_MISSING

    @JvmField
    val MISSING_ERROR_CONSUMER: Consumer<Throwable> = Functions.ON_ERROR_MISSING

    @JvmField
    val DEFAULT: Consumer<Throwable> = Functions.ON_ERROR_MISSING

    @JvmField
    val consumer: Consumer<Throwable> = Functions.ON_ERROR_MISSING

    @JvmField
    val defaultError: Consumer<Throwable> = Functions.ON_ERROR_MISSING

    /** Functions.emptyConsumer(). */
    @JvmField
    val emptyHandler: Consumer<Any> = Functions.emptyConsumer()

    /** Functions.EMPTY_ACTION. */
    @JvmField
    val EMPTY_ACTION: Action = Functions.EMPTY_ACTION

    /** Functions.ON_ERROR_MISSING under its own name. */
    @JvmField
    val ON_ERROR_MISSING: Consumer<Throwable> = Functions.ON_ERROR_MISSING

    @JvmField
    val errorConsumer: Consumer<Throwable> = Functions.ON_ERROR_MISSING

    /** An error consumer that only logs (through the app's logger facade). */
    @JvmField
    val logError: Consumer<Throwable> = Consumer { logging.Logger.e(it) }
}
