package flows

import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf

/**
 * A backend answer already received, as a flow of that one value.
 */
fun <T> T.asFlow(): Flow<T> = flowOf(this)

/**
 * Errors pass downstream as the app's own exceptions (no connection, validation, access denied,
 * ...), as the error mapper reads them from the response.
 */
fun <T> Flow<T>.mapToErrors(errorMapper: BackendErrorMapper2): Flow<T> =
    catch { throw errorMapper.mapToException(it) }
