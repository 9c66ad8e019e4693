package by.dorrinix.payment.feature.card_3ds

import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.signIn
import android.app.Activity
import android.content.Intent
import app.quanebex.QuaneBexCategory
import app.state.OrderState
import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import by.dorrinix.sm.feature.buy_responds_state.QuaneBexStateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.PaymentMethodEntity
import payment.card.CreditCardEntity
import standin.backend.BackendState
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class Card3dsSecureActivityTest {

    private val application get() = RuntimeEnvironment.getApplication()
    private val state get() = StandInBackend.state

    /**
     * Job 27: a card payment that the gateway sends through 3-D Secure: the purchase screen opens the 3-D Secure page the
     * gateway names, which closes with RESULT_OK once the gateway reports the payment paid (the test's own call).
     */
    @Test
    fun theSecurePageClosesOnceThePaymentIsPaid() {
        val executor = state.addExecutor("secure.buyer@example.test", "secret-27b", listOf(11))
        signIn(executor)
        val card = BackendState.Card(state.newToken(), executor.id, "4000", 11, 2031)
        state.cards.add(card)
        val cart = KoinJavaComponent.get<OrderState>(OrderState::class.java)
        cart.items.clear()
        cart.items.add(QuaneBexCategory(11, state.sections[11], 1, 0, 1.5f, false, true, 1))
        cart.source = PaymentMethodEntity(
            PaymentMethodType.CARD, "Visa", CreditCardEntity(card.id, false, true, 0, "visa", 11, 31, 2031), null, true
        )
        val purchase = Robolectric.buildActivity(QuaneBexStateActivity::class.java, Intent(application, QuaneBexStateActivity::class.java)).setup().get()
        assertTrue("no card payment", idleUntil(10_000) { state.payments.any { it.userId == executor.id } })
        val payment = state.payments.first { it.userId == executor.id }
        idleUntil(2_500) { false }

        // The gateway asks for 3-D Secure on the user's payment channel.
        val page = "https://paygate.api.${StandInBackend.domain}/3ds/${payment.id}"
        StandInBackend.notifications.publishEvent(
            "\$paygate.user.${executor.id}", "card.3ds.required", mapOf("id" to payment.id, "status" to "pending", "3ds_url" to page)
        )
        assertTrue("no 3-D Secure page", idleUntil(10_000) { shadowOf(purchase).peekNextStartedActivity() != null })
        val opened = shadowOf(purchase).nextStartedActivity
        assertEquals(Card3dsSecureActivity::class.java.name, opened.component?.className)
        assertEquals(page, opened.getStringExtra("url"))

        val secure = Robolectric.buildActivity(Card3dsSecureActivity::class.java, opened).setup().get()
        idleUntil(1_000) { false }
        assertFalse(secure.isFinishing)

        state.markPaid(payment.id)
        assertTrue("the page did not close", idleUntil(10_000) { secure.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(secure).resultCode)
    }
}
