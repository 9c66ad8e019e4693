package rx

import app.util.AppUtils
import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import io.reactivex.rxjava3.core.Observable

/** The services requests' error handling for the seen-ids stores. */
object RxExtensions {
    /** The request, with its failures turned into the app's backend exceptions. */
    @JvmStatic
    fun <T : Any> withBackendErrors(request: Observable<T>, errorMapper: BackendErrorMapper2): nb.e_2<T> =
        AppUtils.mapObservableErrors(request, errorMapper)
}
