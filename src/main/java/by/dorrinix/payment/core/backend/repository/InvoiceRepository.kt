/*
 * Builds a Retrofit client for the user API and offers one suspend call that creates an invoice in
 * BYN for a given amount. The amount text is normalized, wrapped in a Price, and sent with the
 * user id and a Bearer token. The result becomes a flow whose errors pass through the backend
 * error mapper.
 */
package by.dorrinix.payment.core.backend.repository

import okhttp3.OkHttpClient
import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import by.dorrinix.payment.core.backend.UserApi
import by.dorrinix.payment.core.entity.payment.Price
import com.squareup.moshi.Moshi
import payment.PaymentInteractorHolder
import retrofit2.Retrofit
import xe.g_2
import ye.a_2
import flows.asFlow
import flows.mapToErrors

class InvoiceRepository(
        networkClient: OkHttpClient,
        moshi: Moshi,
) {
    /**
     * The host is the configured domain prefixed with "user.api". It is read once when the
     * repository is built, so PaymentInteractorHolder.config must already be set by then.
     */
    private val api: UserApi = Retrofit.Builder()
            .baseUrl(String.format("https://%s.%s", "user.api", PaymentInteractorHolder.config.domain))
            .addConverterFactory(a_2(moshi, false))
            .addCallAdapterFactory(g_2())
            .client(networkClient)
            .build()
            .create(UserApi::class.java)

    private val errorParser = BackendErrorMapper2()

    /**
     * Commas become dots, so "12,50" is sent as "12.50". A null amount stays null and is passed on
     * unchanged.
     */
    suspend fun createInvoice(
            userId: Long?,
            userToken: String,
            amount: String?,
    ) = Price(
            amount = amount?.replace(',', '.'),
            currency = "BYN",
    ).createInvoice(userId, userToken)
            .asFlow()
            .mapToErrors(errorParser)

    /**
     * Создает счет на оплату.
     *
     * @param userId идентификатор пользователя
     * @param userToken сессионный токен пользователя
     * @see [UserApi.createInvoice]
     */
    private suspend fun Price.createInvoice(userId: Long?, userToken: String) =
            api.createInvoice(userId, String.format("Bearer %s", userToken), this)
}
