package by.dorrinix.authentication.core.backend

import app.util.AppUtils
import by.dorrinix.core.exception.InternetException
import io.reactivex.rxjava3.core.Single

/**
 * A request's network failure (no connection, timeout) reaches the subscriber as InternetException;
 * any other failure passes unchanged.
 */
fun <T : Any> Single<T>.withRxBackendExceptionResolver(): Single<T> = onErrorResumeNext { error ->
    Single.error(if (AppUtils.isNetworkException(error)) InternetException() else error)
}
