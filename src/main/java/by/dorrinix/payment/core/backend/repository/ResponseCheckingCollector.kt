/*
 * Wraps the collector of the flow built in PaymentRepository.preferPaymentMethod, so each Response
 * is checked before it is passed on.
 */
package by.dorrinix.payment.core.backend.repository

import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import retrofit2.Response

/**
 * Неуспешный ответ бросается как HttpException, успешный передаётся дальше.
 */
internal class ResponseCheckingCollector(private val upstream: FlowCollector<Response<*>>) :
    FlowCollector<Response<*>> {
    override suspend fun emit(value: Response<*>) {
        if (!value.isSuccessful) {
            throw HttpException(value)
        }
        upstream.emit(value)
    }
}
