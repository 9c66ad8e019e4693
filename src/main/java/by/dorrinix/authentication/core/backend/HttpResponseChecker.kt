/*
 * Flow collector stage that forwards only successful Retrofit responses downstream and throws
 * HttpException for any other status, which stops the flow.
 */
package by.dorrinix.authentication.core.backend

import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import retrofit2.Response

class HttpResponseChecker(
    val downstream: FlowCollector<Response<*>>
) : FlowCollector<Response<*>> {

    override suspend fun emit(value: Response<*>) {
        if (value.isSuccessful) {
            downstream.emit(value)
        } else {
            throw HttpException(value)
        }
    }
}
