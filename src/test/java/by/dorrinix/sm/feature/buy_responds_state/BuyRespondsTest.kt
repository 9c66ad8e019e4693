package by.dorrinix.sm.feature.buy_responds_state

import by.dorrinix.sm.findFirst
import by.dorrinix.sm.signIn
import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.layOut
import by.dorrinix.sm.tap
import by.dorrinix.sm.texts
import by.dorrinix.sm.findList
import by.dorrinix.sm.clickText
import by.dorrinix.sm.feature.buy_responds.choose_payment.ChoosePaymentActivity
import android.content.Intent
import android.widget.ViewAnimator
import app.quanebex.BuyRespondsCategory
import app.state.OrderState
import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import by.dorrinix.sm.feature.buy_responds.BuyRespondsActivity
import by.dorrinix.sm.feature.respond.RespondSectionActivity
import by.dorrinix.sm.feature.respond_list.RespondListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.AccountBalanceEntity
import payment.PaymentMethodEntity
import payment.card.CreditCardEntity
import standin.backend.BackendState
import standin.backend.StandInBackend
import android.view.View
import android.view.ViewGroup

@RunWith(RobolectricTestRunner::class)
class BuyRespondsTest {

    private val application get() = RuntimeEnvironment.getApplication()
    private val state get() = StandInBackend.state

    /**
     * The respond balance screen (as the respond section opens it) lists the executor's sections with the balance
     * the backend holds; its buy button opens the buy sheet when the balance allows buying.
     */
    @Test
    fun theBalanceScreenListsTheExecutorsSections() {
        val executor = state.addExecutor("balance.executor@example.test", "secret-25", listOf(11))
        executor.freeResponds = 3
        signIn(executor)

        val screen = Robolectric.buildActivity(RespondListActivity::class.java, Intent(application, RespondListActivity::class.java)).setup().get()
        val list = screen.respondsList
        assertTrue("no balance rows", idleUntil(10_000) { (list.adapter?.itemCount ?: 0) >= 2 })
        layOut(list)

        assertTrue(texts(list).toString(), texts(list).any { it.contains(state.sections.getValue(11)) })

        // The buy button checks that the balance allows buying, fills the sheet's cart from the proposal prices, then
        // opens the buy sheet.
        screen.btnBuyResponds.performClick()
        assertTrue("no buy sheet", idleUntil(10_000) { shadowOf(screen).peekNextStartedActivity() != null })
        assertEquals(BuyRespondsActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        val row = KoinJavaComponent.get<OrderState>(OrderState::class.java).items.single { it.id == 11 }
        assertEquals(BuyRespondsCategory(11, state.sections[11], 3, 0, 1.5f, true, true, 0), row)
    }

    /**
     * The executor buys a package of responds by a saved card (the cart the buy sheet leaves, then its purchase
     * screen): an order and a card payment are made on the backend and stay unpaid while the screen waits; once the
     * payment is paid (the test's own call to the stand-in) the screen shows the purchase done and the responds are added.
     */
    @Test
    fun aCardPurchaseWaitsForThePaymentAndThenShowsSuccess() {
        val executor = state.addExecutor("buyer.executor@example.test", "secret-25b", listOf(11))
        signIn(executor)
        val card = BackendState.Card(state.newToken(), executor.id, "4242", 12, 2030)
        state.cards.add(card)
        // The saved card is the method picked on the choice screen; the sheet's cart comes from the buy check.
        KoinJavaComponent.get<OrderState>(OrderState::class.java).source = PaymentMethodEntity(
            PaymentMethodType.CARD, "Visa", CreditCardEntity(card.id, false, true, 0, "visa", 12, 30, 2030), null, true
        )
        val sheet = openBuySheet()
        // One package of section 11 (the first row, the executor's own section), then buy; the button reads its price.
        pickOnePackage(sheet)
        assertEquals("Buy (1,50 BYN)", sheet.btnCardBuy.text.toString())
        sheet.btnCardBuy.performClick()
        val purchase = shadowOf(sheet).nextStartedActivity
        assertEquals(BuyRespondsStateActivity::class.java.name, purchase?.component?.className)

        val screen = Robolectric.buildActivity(BuyRespondsStateActivity::class.java, purchase).setup().get()
        assertTrue("no card payment", idleUntil(10_000) { state.payments.any { it.userId == executor.id } })
        val payment = state.payments.first { it.userId == executor.id }
        val order = state.orders.first { it.userId == executor.id }
        assertEquals(order.id, (payment.request["entity"] as Map<*, *>)["id"])
        assertEquals(card.id, (payment.request["card"] as Map<*, *>)["id"])

        // Unpaid: the screen keeps waiting.
        idleUntil(2_500) { false }
        val animator = findFirst<ViewAnimator>(screen.window.decorView as ViewGroup)
        assertNotNull(animator)
        val waiting = animator!!.displayedChild
        assertEquals("pending", order.status)
        assertFalse(screen.isFinishing)

        state.markPaid(payment.id)
        assertTrue("no success shown", idleUntil(10_000) { animator.displayedChild != waiting })
        assertTrue(texts(animator).toString(), texts(animator).contains("1 respond added to your balance"))
        assertEquals("fully_paid", order.status)
        assertEquals(1, executor.paidResponds)
    }

    /**
     * The buy sheet buys nothing before a package is picked, nor by a card that wants a CVV before a whole one is typed:
     * it says why and opens no purchase; with both, the purchase opens with the CVV.
     */
    @Test
    fun theBuySheetChecksThePackageAndTheCvvFirst() {
        val executor = state.addExecutor("checked.buyer@example.test", "secret-25c", listOf(11))
        signIn(executor)
        KoinJavaComponent.get<OrderState>(OrderState::class.java).source = PaymentMethodEntity(
            PaymentMethodType.CARD, "Visa", CreditCardEntity("card-1", true, true, 0, "visa", 12, 30, 2030), null, true
        )
        val screen = openBuySheet()
        fun buyShows(why: String): Boolean {
            screen.btnCardBuy.performClick()
            return idleUntil(5_000) { texts(screen.window.decorView).any { why in it } }
        }

        assertTrue(buyShows("Choose a package of responds"))
        pickOnePackage(screen)
        assertTrue(buyShows("Enter the card's CVV"))
        screen.etCardCvv.setText("12")
        assertTrue(buyShows("The CVV is 3 digits long"))
        assertEquals(null, shadowOf(screen).peekNextStartedActivity())

        screen.etCardCvv.setText("123")
        screen.btnCardBuy.performClick()
        idleUntil(5_000) { shadowOf(screen).peekNextStartedActivity() != null }
        val purchase = shadowOf(screen).nextStartedActivity
        assertEquals(BuyRespondsStateActivity::class.java.name, purchase?.component?.className)
        assertEquals("123", purchase?.getStringExtra("cvv"))
    }

    /**
     * The buy sheet with no payment method yet opens the payment choice (not its error state, with the
     * executor's kind); the account is offered there with its balance, and the purchase, once the account is chosen, is
     * paid from the account (sm UserApi /users/{id}/account/payment) and shows done.
     */
    @Test
    fun theSheetPaysFromTheAccountChosenOnThePaymentChoice() {
        val executor = state.addExecutor("account.buyer@example.test", "secret-25e", listOf(11))
        executor.accountBalance = "20.00"
        signIn(executor)
        val sheet = openBuySheet()

        sheet.btnUnknownBuy.performClick()
        val choice = shadowOf(sheet).nextStartedActivity
        assertEquals(ChoosePaymentActivity::class.java.name, choice?.component?.className)
        assertFalse(choice!!.getBooleanExtra("is_error", true))
        val chooser = Robolectric.buildActivity(ChoosePaymentActivity::class.java, choice).setup().get()
        val list = findList(chooser.window.decorView as ViewGroup)!!
        assertTrue("no account offered", idleUntil(10_000) {
            layOut(list, 4000)
            texts(list).any { it.startsWith("Pay from the account balance") }
        })
        clickText(list, texts(list).first { it.startsWith("Pay from the account balance") })
        idleUntil(1_000) { false }
        clickText(list, "Pay")
        assertTrue("the choice did not close", idleUntil(10_000) { chooser.isFinishing })
        val chosen = shadowOf(chooser).resultIntent.getParcelableExtra<PaymentMethodEntity>("payment_method")!!
        assertEquals("20.00", (chosen.fields as AccountBalanceEntity).balance?.amount)
        shadowOf(sheet).receiveResult(choice, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        assertTrue("no account block", idleUntil(5_000) { sheet.rlPaymentAccount.visibility == View.VISIBLE })
        assertEquals("Счёт: 20,00 BYN", sheet.tvAccountTitle.text.toString())

        pickOnePackage(sheet)
        sheet.btnAccountBuy.performClick()
        val purchase = shadowOf(sheet).nextStartedActivity
        val screen = Robolectric.buildActivity(BuyRespondsStateActivity::class.java, purchase).setup().get()
        val animator = findFirst<ViewAnimator>(screen.window.decorView as ViewGroup)!!
        val waiting = animator.displayedChild
        assertTrue("no account payment", idleUntil(10_000) { state.payments.any { it.userId == executor.id } })
        val order = state.orders.single { it.userId == executor.id }
        assertEquals(order.id, (state.payments.single { it.userId == executor.id }.request["entity"] as Map<*, *>)["id"])
        assertTrue("no success shown", idleUntil(10_000) { animator.displayedChild != waiting })
        assertFalse(screen.isFinishing)
    }

    /**
     * It starts at the respond section (the order notification opens it): its balance row opens the respond balance
     * screen, and its own buy button the buy sheet.
     */
    @Test
    fun theRespondSectionOpensTheBalanceAndTheBuySheet() {
        val executor = state.addExecutor("section.executor@example.test", "secret-25d", listOf(11))
        signIn(executor)

        val screen = Robolectric.buildActivity(RespondSectionActivity::class.java, Intent(application, RespondSectionActivity::class.java)).setup().get()
        val list = findList(screen.window.decorView as ViewGroup)!!
        assertTrue("no rows", idleUntil(10_000) { (list.adapter?.itemCount ?: 0) >= 2 })
        layOut(list)

        list.findViewById<View>(by.dorrinix.sm.R.id.balance_view).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(RespondListActivity::class.java.name, opened?.component?.className)
        assertFalse(opened!!.getBooleanExtra("RespondListActivity.EXTRAS_SHOW_BUY_RESPONDS", true))

        // The executor is active: the button is shown and enabled.
        tap(list.findViewById(by.dorrinix.sm.R.id.buy_respond_button), "the buy button is off")
        assertTrue("no buy sheet", idleUntil(10_000) { shadowOf(screen).peekNextStartedActivity() != null })
        assertEquals(BuyRespondsActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    /** The buy sheet as the respond balance screen's buy button opens it (its check fills the cart). */
    private fun openBuySheet(): BuyRespondsActivity {
        val balance = Robolectric.buildActivity(RespondListActivity::class.java, Intent(application, RespondListActivity::class.java)).setup().get()
        idleUntil(10_000) { (balance.respondsList.adapter?.itemCount ?: 0) >= 2 }
        balance.btnBuyResponds.performClick()
        assertTrue("no buy sheet", idleUntil(10_000) { shadowOf(balance).peekNextStartedActivity() != null })
        val sheet = Robolectric.buildActivity(BuyRespondsActivity::class.java, shadowOf(balance).nextStartedActivity).setup().get()
        idleUntil(500) { false }
        return sheet
    }

    /** Taps the price button of the sheet's first section row. */
    private fun pickOnePackage(sheet: BuyRespondsActivity) {
        val list = findList(sheet.window.decorView as ViewGroup)!!
        layOut(list)
        list.findViewById<View>(by.dorrinix.sm.R.id.product_edit_view__price_button).performClick()
    }
}
