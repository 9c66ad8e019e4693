/*
 * Calls the subscriptions API to create orders and to fetch order information, each authenticated
 * with a Bearer header built from the token. Each result is turned into a flow. A failure whose
 * body the error mapper can read as HttpErrors is rethrown as a BackendException with the resolved
 * message. Any other failure is rethrown unchanged. Order lookups also pass through a status check
 * before this error handling.
 */
package by.dorrinix.payment.core.backend.repository

import okhttp3.OkHttpClient
import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import by.dorrinix.core.backend.HttpErrors
import by.dorrinix.core.exception.BackendException
import by.dorrinix.payment.core.backend.SubscriptionsApi
import by.dorrinix.payment.core.entity.subscriptions.Order
import by.dorrinix.payment.core.entity.subscriptions.request.OrderRequest
import com.squareup.moshi.Moshi
import e7.Dispatcher
import payment.PaymentInteractorHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import retrofit2.Retrofit
import xe.g_2
import ye.a_2
import flows.asFlow

class SubscriptionsRepository(
        networkClient: OkHttpClient,
        moshi: Moshi,
) {
    /**
     * The host is built from "subscriptions.api" and the configured domain when the object is
     * constructed, so that configuration must exist before construction.
     */
    private val api: SubscriptionsApi = Retrofit.Builder()
            .baseUrl(String.format("https://%s.%s", "subscriptions.api", PaymentInteractorHolder.config.domain))
            .addConverterFactory(a_2(moshi, false))
            .addCallAdapterFactory(g_2())
            .client(networkClient)
            .build()
            .create(SubscriptionsApi::class.java)

    private val errorParser = BackendErrorMapper2()

    suspend fun createOrder(token: String, subscriptionId: Long): Flow<Order> {
        val orderRequest = OrderRequest(Dispatcher.subscriptionsOf(subscriptionId))

        return api.createOrder(String.format("Bearer %s", token), orderRequest)
                .asFlow()
                .catch { error ->
                    // Any error carrying a backend error body becomes a BackendException
                    errorParser.parseErrorBody(error, HttpErrors::class.java)?.let {
                        // parseErrorBody returns null when no backend error body is found, and the
                        // elvis branch then rethrows the original error. Because throw yields
                        // Nothing, this block never completes normally.
                        throw BackendException(it.resolveMessage())
                    } ?: throw error
                }
    }

    /**
     * Request information about made order.
     *
     * @param orderId order id to fetch information about
     * @see [PendingOrderException] if current order is still in processing
     */
    suspend fun getOrderInformation(token: String, orderId: String): Flow<Order> =
            api.getOrderInformation(String.format("Bearer %s", token), orderId)
                    .asFlow()
                    .orderStatusChecking()
                    .catch { error ->
                        errorParser.parseErrorBody(error, HttpErrors::class.java)?.let {
                            // This catch comes after orderStatusChecking, so exceptions raised by
                            // that step also reach this handler. Those without a parsable error
                            // body keep their original type when rethrown.
                            throw BackendException(it.resolveMessage())
                        } ?: throw error
                    }
}
