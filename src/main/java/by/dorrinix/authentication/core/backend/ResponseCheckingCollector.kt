/*
 * Collector stage that passes successful responses downstream, turns a 404 into
 * ResetPasswordExpiredException, and throws HttpException for every other failed status.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.core.exception.ResetPasswordExpiredException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import retrofit2.Response

class ResponseCheckingCollector(
    val downstream: FlowCollector<Response<*>>
) : FlowCollector<Response<*>> {

    override suspend fun emit(value: Response<*>) {
        if (value.isSuccessful) {
            downstream.emit(value)
        } else if (value.code() == 404) {
            throw ResetPasswordExpiredException()
        } else {
            throw HttpException(value)
        }
    }
}
