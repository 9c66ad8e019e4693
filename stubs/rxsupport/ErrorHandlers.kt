// Stand-in for a minified library name: RxJava 3's internal Functions.ON_ERROR_MISSING (the error consumer of a
// subscription that handles none) under the invented name rxsupport.ErrorHandlers.
package rxsupport

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions

object ErrorHandlers {
    @JvmField
    val missingErrorHandler: Consumer<Throwable> = Functions.ON_ERROR_MISSING
}
