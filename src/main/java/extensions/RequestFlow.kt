package extensions

import app.util.AppUtils
import by.dorrinix.core.exception.InternetException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * A backend request as a flow: a failure of the network itself (no connection, timeout) reaches the
 * collector as InternetException; the backend's own errors pass unchanged.
 */
fun <T> Flow<T>.asRequestFlow(): Flow<T> = catch { error ->
    throw if (AppUtils.isNetworkException(error)) InternetException() else error
}
