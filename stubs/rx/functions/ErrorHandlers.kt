// Stand-in: RxJava 3's internal Functions.ON_ERROR_MISSING (the error consumer of a subscription that handles
// none) under the invented name rx.functions.ErrorHandlers.
package rx.functions

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions

object ErrorHandlers {
    @JvmField
    val defaultErrorHandler: Consumer<Throwable> = Functions.ON_ERROR_MISSING
}
