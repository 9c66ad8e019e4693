/*
 * Declares the Retrofit endpoints of the payment gateway: payment methods, saved cards, card
 * linking, card payments and the preferred method. Every call takes the complete Authorization
 * header value, which PaymentRepository builds as "Bearer " plus the token. Payment methods and
 * saved-card payment each come in a suspend form returning the parsed body and a non-suspend form
 * whose return type is produced by the Retrofit call adapter.
 */
package by.dorrinix.payment.core.backend

import by.dorrinix.payment.core.entity.card.CreditCard
import by.dorrinix.payment.core.entity.card.CreditCardBody
import by.dorrinix.payment.core.entity.card.PreferBody
import by.dorrinix.payment.core.entity.payment.Payment
import by.dorrinix.payment.core.entity.payment.PaymentId
import nb.e_2
import nb.k
import app.network2.ResponseBody
import dto.PaymentMethodResponse as PaymentMethod
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface PaygateApi {

	/**
	 * purpose narrows the returned set; PaymentRepository sends either user.account or
	 * sm.proposals.
	 */
	@GET("/payment-methods")
	fun getPaymentMethodsRx(
		@Header("Authorization") token: String,
		@Query("purpose") purpose: String,
	): e_2<List<PaymentMethod>>

	@GET("/payment-methods")
	suspend fun getPaymentMethods(
		@Header("Authorization") token: String,
		@Query("purpose") purpose: String,
	): List<PaymentMethod>

	@GET("/cards")
	suspend fun getCreditCards(@Header("Authorization") token: String): List<CreditCard>

	@POST("/cards")
	suspend fun linkCard(
		@Header("Authorization") token: String,
		@Body card: CreditCardBody
	): PaymentId

	@POST("/payments/card")
	fun paySubscriptionCardRx(
		@Header("Authorization") token: String,
		@Body payment: Payment
	): k<PaymentId>

	@POST("/payments/card")
	suspend fun paySubscriptionCard(
		@Header("Authorization") token: String,
		@Body payment: Payment
	): PaymentId

	@POST("/payments/new-card")
	suspend fun paySubscriptionNewCard(
		@Header("Authorization") token: String,
		@Body payment: Payment
	): PaymentId

	/**
	 * Declared as Response so a non-2xx status comes back as a value instead of throwing;
	 * PaymentRepository checks the status itself.
	 */
	@POST("/payment-methods/prefer")
	suspend fun preferPaymentMethod(
		@Header("Authorization") token: String,
		@Body prefer: PreferBody
	): Response<ResponseBody>
}
