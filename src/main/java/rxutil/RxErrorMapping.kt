package rxutil

import app.util.AppUtils
import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/** The request with its failures turned into the app's backend exceptions ([AppUtils.mapObservableErrors]). */
fun <T : Any> Observable<T>.mapError(errorMapper: BackendErrorMapper2): nb.e_2<T> =
    AppUtils.mapObservableErrors(this, errorMapper)

/** The request with its failures turned into the app's backend exceptions ([AppUtils.mapSingleErrors]). */
fun <T : Any> Single<T>.withErrorMapping(errorMapper: BackendErrorMapper2): nb.k<T> =
    AppUtils.mapSingleErrors(this, errorMapper)
