package by.dorrinix.sm.feature.buy_responds.choose_payment

import by.dorrinix.sm.signIn
import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.layOut
import by.dorrinix.sm.texts
import by.dorrinix.sm.findList
import by.dorrinix.sm.clickText
import by.dorrinix.sm.R
import android.widget.CompoundButton
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.PaymentMethodEntity
import payment.card.CreditCardEntity
import standin.backend.BackendState
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class ChoosePaymentActivityTest {

    private val application get() = RuntimeEnvironment.getApplication()
    private val state get() = StandInBackend.state

    /**
     * The payment choice screen (opened as the buy-responds sheet opens it) lists the payment gateway's methods
     * for the user, a saved card among them, and no bank transfer for a common user; the user taps the account row, then
     * the card's (each tapped row shows checked) and pays: the gateway keeps the card as the preferred method and the
     * screen hands the chosen card back to its caller.
     */
    @Test
    fun theChosenSavedCardGoesBackToTheCaller() {
        val user = state.addExecutor("choosing.executor@example.test", "secret-27", listOf(11))
        signIn(user)
        val card = BackendState.Card(state.newToken(), user.id, "4242", 12, 2030)
        state.cards.add(card)

        val intent = Intent(application, ChoosePaymentActivity::class.java)
            .putExtra("missing_amount", "1.50").putExtra("is_error", false).putExtra("is_common_user", true)
        val screen = Robolectric.buildActivity(ChoosePaymentActivity::class.java, intent).setup().get()
        val list = findList(screen.window.decorView as ViewGroup)!!
        assertTrue("no payment methods", idleUntil(10_000) { (list.adapter?.itemCount ?: 0) >= 2 })
        layOut(list, 4000)
        assertTrue(texts(list).toString(), texts(list).any { it.contains("12/30") })
        // A common user (is_common_user) has no bank-transfer row: it is open to companies and sole traders only.
        assertFalse(texts(list).toString(), texts(list).any { it.startsWith("Bank transfer") })

        // Each row's radio: the account row's and the card row's.
        fun radio(row: Int, radio: Int) = list.findViewById<View>(row).findViewById<CompoundButton>(radio)
        fun checked(row: Int, radio: Int) = idleUntil(5_000) {
            layOut(list, 4000)
            radio(row, radio).isChecked
        }
        list.findViewById<View>(R.id.accountLayout).performClick()
        assertTrue("the tapped account row shows unchecked", checked(R.id.accountLayout, R.id.checkButton))
        list.findViewById<View>(R.id.card_layout).performClick()
        assertTrue("the tapped card row shows unchecked", checked(R.id.card_layout, R.id.card_check))
        assertFalse(radio(R.id.accountLayout, R.id.checkButton).isChecked)
        clickText(list, "Pay")
        assertTrue("the screen did not close", idleUntil(10_000) { screen.isFinishing })

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val chosen = shadowOf(screen).resultIntent.getParcelableExtra<PaymentMethodEntity>("payment_method")
        assertEquals(PaymentMethodType.CARD, chosen?.name)
        assertEquals(card.id, (chosen?.fields as CreditCardEntity).cardId)
        // The gateway keeps the card as the user's preferred method.
        assertEquals("card", state.preferredPaymentMethods[user.id]?.get("name"))
    }
}
