package by.dorrinix.payment.feature.card_3ds

import by.dorrinix.sm.findFirst
import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.signIn
import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.ViewAnimator
import app.quanebex.BuyRespondsCategory
import app.state.OrderState
import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import by.dorrinix.sm.feature.buy_responds_state.BuyRespondsStateActivity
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
     * A card payment that the gateway sends through 3-D Secure: the purchase screen opens the 3-D Secure page the
     * gateway names, which closes with RESULT_OK once the gateway reports the payment paid (the test's own call); back on
     * the purchase screen the purchase shows done, one order paid by one payment.
     */
    @Test
    fun theSecurePageClosesOnceThePaymentIsPaid() {
        val executor = state.addExecutor("secure.buyer@example.test", "secret-27b", listOf(11))
        val (purchase, opened) = openSecurePage(executor)
        val payment = state.payments.first { it.userId == executor.id }
        val animator = findFirst<ViewAnimator>(purchase.window.decorView as ViewGroup)!!
        val waiting = animator.displayedChild

        val secure = Robolectric.buildActivity(Card3dsSecureActivity::class.java, opened).setup().get()
        idleUntil(1_000) { false }
        assertFalse(secure.isFinishing)

        state.markPaid(payment.id)
        assertTrue("the page did not close", idleUntil(10_000) { secure.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(secure).resultCode)

        shadowOf(purchase).receiveResult(opened, shadowOf(secure).resultCode, shadowOf(secure).resultIntent)
        assertTrue("no success shown", idleUntil(10_000) { animator.displayedChild != waiting })
        idleUntil(2_000) { false }
        assertFalse(purchase.isFinishing)
        assertEquals(1, state.orders.count { it.userId == executor.id })
        assertEquals(1, state.payments.count { it.userId == executor.id })
    }

    /**
     * A 3-D Secure page left without passing it (back) closes the purchase screen with the error to show, which the buy
     * sheet shows as its message; no second order is made.
     */
    @Test
    fun aSecurePageLeftClosesThePurchaseWithItsError() {
        val executor = state.addExecutor("left.secure@example.test", "secret-27d", listOf(11))
        val (purchase, opened) = openSecurePage(executor)
        val secure = Robolectric.buildActivity(Card3dsSecureActivity::class.java, opened).setup().get()
        secure.onBackPressedDispatcher.onBackPressed()
        assertTrue("the page did not close", idleUntil(5_000) { secure.isFinishing })

        shadowOf(purchase).receiveResult(opened, shadowOf(secure).resultCode, shadowOf(secure).resultIntent)
        assertTrue("the purchase did not close", idleUntil(5_000) { purchase.isFinishing })
        assertEquals(Activity.RESULT_CANCELED, shadowOf(purchase).resultCode)
        assertEquals(purchase.getString(by.dorrinix.sm.R.string.error_unknown), BuyRespondsStateActivity.getMessage(shadowOf(purchase).resultIntent))
        assertEquals(1, state.orders.count { it.userId == executor.id })
    }

    /** A card purchase of [executor]'s that the gateway sends through 3-D Secure: the purchase screen and the page it opens. */
    private fun openSecurePage(executor: BackendState.User): Pair<BuyRespondsStateActivity, Intent> {
        signIn(executor)
        val card = BackendState.Card(state.newToken(), executor.id, "4000", 11, 2031)
        state.cards.add(card)
        val cart = KoinJavaComponent.get<OrderState>(OrderState::class.java)
        cart.items.clear()
        cart.items.add(BuyRespondsCategory(11, state.sections[11], 1, 0, 1.5f, false, true, 1))
        cart.source = PaymentMethodEntity(
            PaymentMethodType.CARD, "Visa", CreditCardEntity(card.id, false, true, 0, "visa", 11, 31, 2031), null, true
        )
        val purchase = Robolectric.buildActivity(BuyRespondsStateActivity::class.java, Intent(application, BuyRespondsStateActivity::class.java)).setup().get()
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
        return purchase to opened
    }

}
