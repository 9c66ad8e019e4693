/*
 * Turns the payment gateway API into token-based calls that return flows. Each method prefixes the
 * token with "Bearer "; payOrder hands back the non-suspend Retrofit result as is, while every
 * suspend method awaits its request, wraps the result with asFlow and applies mapToErrors with one
 * shared BackendErrorMapper2. Both paySubscription methods build a Payment whose entity is an
 * ORDER of the SUBSCRIPTIONS project, identified by entityId.
 */
package by.dorrinix.payment.core.backend.repository

import androidx.datastore.preferences.protobuf.q0_2
import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import by.dorrinix.payment.core.backend.PaygateApi
import by.dorrinix.payment.core.entity.card.CreditCardBody
import by.dorrinix.payment.core.entity.card.PreferBody
import by.dorrinix.payment.core.entity.payment.Payment
import by.dorrinix.payment.core.entity.payment.PaymentCard
import by.dorrinix.payment.core.entity.payment.PaymentEntity
import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import com.squareup.moshi.Moshi
import payment.PaymentInteractorHolder
import flows.asFlow
import flows.mapToErrors
import kotlinx.coroutines.flow.flow
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import app.util.AppUtils

class PaymentRepository(networkClient: OkHttpClient, moshi: Moshi) {

	/**
	 * Built once per instance; config.domain is read only here, so the host, the paygate.api
	 * subdomain of that domain, stays fixed even if the config later changes.
	 */
	private val api: PaygateApi = Retrofit.Builder()
		.baseUrl("https://paygate.api.${PaymentInteractorHolder.config.domain}")
		.addConverterFactory(ye.a_2(ye.a_2(moshi, false).a, true))
		.addCallAdapterFactory(xe.g_2())
		.client(networkClient)
		.build()
		.create(PaygateApi::class.java)
	private val errorMapper = BackendErrorMapper2()

	/**
	 * Pays an order by card, the Rx way the buy-responds screen subscribes to it (POST /payments/card).
	 */
	fun payOrder(token: String, payment: Payment) = api.paySubscriptionCardRx("Bearer $token", payment)

	suspend fun fetchCreditCards(token: String) = api.getCreditCards("Bearer $token")
		.asFlow()
		.mapToErrors(errorMapper)

	/**
	 * Passes purpose user.account; fetchProposalPaymentMethods is the same call with sm.proposals.
	 */
	suspend fun fetchUserPaymentMethods(token: String) = api
		.getPaymentMethods("Bearer $token", "user.account")
		.asFlow()
		.mapToErrors(errorMapper)

	suspend fun fetchProposalPaymentMethods(token: String) = api
		.getPaymentMethods("Bearer $token", "sm.proposals")
		.asFlow()
		.mapToErrors(errorMapper)

	/**
	 * The raw card fields go through AppUtils.createPaymentCard and the result is sent as
	 * encryptedCard.
	 */
	suspend fun addCreditCard(
		token: String, cardId: String, cardNumber: String, cardMonth: String, cardYear: String, cardCvv: String
	) = api.linkCard(
		"Bearer $token",
		CreditCardBody(encryptedCard = AppUtils.createPaymentCard(cardId, cardNumber, cardMonth, cardYear, cardCvv))
	)
		.asFlow()
		.mapToErrors(errorMapper)

	/**
	 * A CVV is sent only when both cardCvv and the gateway's publicKey are given: the CVV encrypted
	 * with the key by q0_2.n behind a fixed prefix; otherwise the field is null.
	 */
	suspend fun paySubscriptionWithCard(
		token: String, entityId: String, cardId: String, cardCvv: String?, publicKey: String?
	) = api.paySubscriptionCard(
		"Bearer $token", Payment(
			entity = PaymentEntity(
				project = PaymentEntity.PaymentProject.SUBSCRIPTIONS,
				type = PaymentEntity.PaymentType.ORDER,
				id = entityId,
			),
			card = PaymentCard(
				cardId = cardId,
				cardCvv = if (cardCvv != null && publicKey != null) "\$begatewaycsejs_1_0_0\$" +
						q0_2.n(publicKey, cardCvv) else null
			)
		)
	)
		.asFlow()
		.mapToErrors(errorMapper)

	/**
	 * Differs from paySubscriptionWithCard by sending the whole card built by
	 * AppUtils.createPaymentCard with a CVV always present, setting tokenize to true and a fixed
	 * returnUrl, and posting to /payments/new-card.
	 */
	suspend fun paySubscriptionWithNewCard(
		token: String,
		entityId: String,
		cardId: String,
		cardNumber: String,
		cardMonth: String,
		cardYear: String,
		cardCvv: String
	) = api.paySubscriptionNewCard(
			"Bearer $token",
			Payment(
				entity = PaymentEntity(
					project = PaymentEntity.PaymentProject.SUBSCRIPTIONS,
					type = PaymentEntity.PaymentType.ORDER,
					id = entityId,
				),
				card = AppUtils.createPaymentCard(cardId, cardNumber, cardMonth, cardYear, cardCvv),
				tokenize = true,
				returnUrl = "https://ab.dorrinix.by/subscriptions"
			)
		)
		.asFlow()
		.mapToErrors(errorMapper)

	/**
	 * Because the endpoint yields a raw Response, the flow is re-emitted through
	 * ResponseCheckingCollector so an error status reaches mapToErrors as a thrown exception
	 * rather than as an emitted value; type may be null.
	 */
	suspend fun preferPaymentMethod(
		token: String, type: PaymentMethodType?, sourceId: String
	) = api.preferPaymentMethod(
		"Bearer $token", PreferBody(payment = type, sourceId = sourceId)
	)
		.asFlow()
		// неуспешный ответ превращается в HttpException
		.let { responses -> flow<Response<*>> { responses.collect(ResponseCheckingCollector(this)) } }
		.mapToErrors(errorMapper)
}
