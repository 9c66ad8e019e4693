package by.dorrinix.authentication.core.backend

import app.util.AppUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * AppUtils.catchErrors, as AuthBackend calls it: a request flow whose network failures come out as
 * InternetException (InternetErrorRethrower); other errors pass unchanged.
 */
fun <T> AppUtils.catchErrors(flow: Flow<T>): Flow<T> = flow.catch { InternetErrorRethrower(this, it) }
