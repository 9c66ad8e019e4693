package by.dorrinix.payment.feature.payment

import analytics.params.AnalyticsParams
import android.app.Activity
import android.content.Intent
import android.widget.Button
import bindings.PaymentBinding
import by.dorrinix.payment.core.payment.centrifuge.events.Status
import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.tap
import by.dorrinix.sm.signIn
import by.dorrinix.sm.texts
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendState
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class PaymentActivityTest {

    private val state get() = StandInBackend.state

    /**
     * Pay by card: nothing in the first commit opens this screen, so the test starts it with the extras it reads
     * (the advert, the subscription and its price). It lists the user's saved card; its bottom button orders the
     * subscription and pays the order by that card on the gateway, the CVV encrypted with the gateway's key (the paygate
     * app's remote config). Unpaid, the screen waits; once the test marks the payment paid it closes with the advert paid.
     */
    @Test
    fun theButtonPaysTheSubscriptionByTheSavedCard() {
        val user = state.addExecutor("card.payer@example.test", "secret-27c", listOf(11))
        signIn(user)
        val card = BackendState.Card(state.newToken(), user.id, "4242", 11, 2031)
        state.cards.add(card)
        val intent = Intent(RuntimeEnvironment.getApplication(), PaymentActivity::class.java)
            .putExtra("amount", "12.50").putExtra("duration", 30).putExtra("text", "Responds for a month")
            .putExtra("advert_id", "advert-7").putExtra("subscription_id", 7L)
        val screen = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
        val binding = screen.binding as PaymentBinding
        assertTrue("the saved card is not listed", idleUntil(10_000) { texts(binding.recyclerView).contains("Valid until 11/31") })
        assertTrue("the extras' text is not shown", texts(binding.recyclerView).contains("Responds for a month"))

        tap(binding.bottomBar.second as Button, "the pay button is off")
        assertTrue("no card payment", idleUntil(10_000) { state.payments.any { it.userId == user.id } })
        val payment = state.payments.single { it.userId == user.id }
        val order = state.orders.single { it.userId == user.id }
        assertEquals(listOf(7L), ((order.items as Map<*, *>)["subscriptions"] as List<*>).map { (it as Number).toLong() })
        assertEquals(order.id, (payment.request["entity"] as Map<*, *>)["id"])
        assertEquals(card.id, (payment.request["card"] as Map<*, *>)["id"])
        idleUntil(2_000) { false }
        assertFalse(screen.isFinishing)

        state.markPaid(payment.id)
        assertTrue("the screen did not close", idleUntil(10_000) { screen.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("advert-7", shadowOf(screen).resultIntent.getStringExtra("advert_id"))
        assertEquals(Status.SUCCESSFUL, shadowOf(screen).resultIntent.getParcelableExtra<Status>("payment_status"))
    }

    /** A paid subscription is logged to analytics as the extras' event, with the extras' parameters and status success. */
    @Test
    fun aPaidSubscriptionIsLoggedAsTheExtrasEvent() {
        val user = state.addExecutor("card.logged@example.test", "secret-28c", listOf(11))
        signIn(user)
        state.cards.add(BackendState.Card(state.newToken(), user.id, "4242", 11, 2031))
        val intent = Intent(RuntimeEnvironment.getApplication(), PaymentActivity::class.java)
            .putExtra("amount", "12.50").putExtra("duration", 30).putExtra("text", "Responds for a month")
            .putExtra("advert_id", "advert-8").putExtra("subscription_id", 7L)
            .putExtra("event_name", "subscription_paid").putExtra("screen", "subscriptions")
            .putExtra("analytics", AnalyticsParams(linkedMapOf("plan" to "month")))
        val screen = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
        val binding = screen.binding as PaymentBinding
        assertTrue("the saved card is not listed", idleUntil(10_000) { texts(binding.recyclerView).contains("Valid until 11/31") })

        tap(binding.bottomBar.second as Button, "the pay button is off")
        assertTrue("no card payment", idleUntil(10_000) { state.payments.any { it.userId == user.id } })
        state.markPaid(state.payments.single { it.userId == user.id }.id)
        assertTrue("the screen did not close", idleUntil(10_000) { screen.isFinishing })
        val logged = FirebaseAnalytics.getInstance(screen).a.events.filter { it.name == "subscription_paid" }
        assertEquals(setOf("plan=month status=success"), logged.map { "plan=${it.params?.getString("plan")} status=${it.params?.getString("status")}" }.toSet())
    }
}
