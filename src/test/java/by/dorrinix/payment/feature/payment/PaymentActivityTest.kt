package by.dorrinix.payment.feature.payment

import android.content.Intent
import android.widget.Button
import bindings.PaymentBinding
import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.signIn
import by.dorrinix.sm.texts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendState
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class PaymentActivityTest {

    private val state get() = StandInBackend.state

    /**
     * Job 27, pay by card: nothing in the first commit opens this screen, so the test starts it with the extras it reads.
     * It shows the extras' text and lists the user's saved card; its bottom button (ClickDispatcher 13) subscribes to the payment channel and reloads
     * the cards: the screen stays, no payment is made and none is paid.
     */
    @Test
    fun theScreenListsTheSavedCardAndItsButtonPaysNothing() {
        val user = state.addExecutor("card.payer@example.test", "secret-27c", listOf(11))
        signIn(user)
        state.cards.add(BackendState.Card(state.newToken(), user.id, "4242", 11, 2031))
        val intent = Intent(RuntimeEnvironment.getApplication(), PaymentActivity::class.java)
            .putExtra("amount", "12.50").putExtra("duration", 30).putExtra("text", "Responds for a month")
        val screen = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
        val binding = screen.binding as PaymentBinding
        assertTrue("the saved card is not listed", idleUntil(10_000) { texts(binding.recyclerView).contains("Valid until 11/31") })
        assertTrue("the extras' text is not shown", texts(binding.recyclerView).contains("Responds for a month"))

        (binding.bottomBar.second as Button).performClick()
        idleUntil(2_000) { false }
        assertFalse(screen.isFinishing)
        assertTrue("a payment was made", state.payments.none { it.userId == user.id })
    }
}
