/*
 * Runs PaymentBackend over HTTP against StandInBackend's billing state. start sets
 * PaymentInteractorHolder.config, builds the backend with the same client and the holder's Moshi,
 * and signs in a fresh user. The payment test creates an order and pays it with a card added
 * straight to the state. The order reads as pending until the test marks the payment paid. A
 * preference for no payment method is refused.
 */
package by.dorrinix.payment.core.backend.repository

import app.review.config.ApiConfig
import by.dorrinix.core.exception.ValidationException
import by.dorrinix.payment.core.entity.subscriptions.OrderStatus
import f3.PendingOrderException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payment.PaymentInteractorHolder
import payments.PaymentBackend
import standin.backend.BackendState
import standin.backend.StandInBackend

/**
 * The payment module's backend as the Application builds it (its settings in PaymentInteractorHolder, one
 * PaymentBackend over a network client), against the billing stand-in: orders and card payments stay unpaid
 * until the test itself marks them paid.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentBackendTest {

    private lateinit var backend: PaymentBackend
    private lateinit var user: BackendState.User
    private lateinit var token: String

    @Before
    fun start() {
        val domain = StandInBackend.start(RuntimeEnvironment.getApplication())
        val client = OkHttpClient()
        PaymentInteractorHolder.config = ApiConfig(null, domain, client, null, null)
        backend = PaymentBackend(client, PaymentInteractorHolder.moshi())
        // System.nanoTime keeps each run's e-mail unique, so repeated starts in one JVM add
        // distinct users to the shared state.
        user = StandInBackend.state.addUser("payer${System.nanoTime()}@example.test", "secret-1")
        token = StandInBackend.state.signIn(user).accessToken
    }

    @Test
    fun aCardPaymentForAnOrderStaysPendingUntilTheGatewayPaysIt() = runBlocking {
        val order = backend.invoiceRepository.createOrder(token, 7L).first()
        val card = BackendState.Card("card-${System.nanoTime()}", user.id, "1111", 12, 2030)
        // The card is put straight into the backend state so the payment request can name its id.
        StandInBackend.state.cards.add(card)

        val payment = backend.accountRepository.paySubscriptionWithCard(token, order.id, card.id, null, null).first()

        // single fails if no recorded payment, or more than one, carries that id.
        val sent = StandInBackend.state.payments.single { it.id == payment.paymentId }
        // The sent request is read as maps: "entity" carries the order id and "card" the card id.
        assertEquals(order.id, (sent.request["entity"] as Map<*, *>)["id"])
        assertEquals(card.id, (sent.request["card"] as Map<*, *>)["id"])
        // An order the gateway has not paid yet is an error to whoever waits for it.
        assertThrows(PendingOrderException::class.java) {
            // The inner runBlocking is needed because assertThrows takes a plain, non-suspending
            // block.
            runBlocking { backend.invoiceRepository.getOrderInformation(token, order.id).first() }
        }

        // Only this call turns the payment paid; nothing else in the test does.
        StandInBackend.state.markPaid(payment.paymentId)

        assertEquals(OrderStatus.FULLY_PAID, backend.invoiceRepository.getOrderInformation(token, order.id).first().status)
    }

    @Test
    fun preferringNoPaymentMethodIsRefusedAsAValidationError() {
        assertThrows(ValidationException::class.java) {
            // A null method with an empty string is the refused case.
            runBlocking { backend.accountRepository.preferPaymentMethod(token, null, "").first() }
        }
    }
}
