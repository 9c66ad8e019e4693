/*
 * Turns mutable payment state into the screen's list of view models. The list is a subscription
 * summary or a not-active error, then a header. With no saved cards it continues with a first-card
 * form and rules; otherwise it shows a row per saved card plus a new-card form. The pay button
 * follows in both cases. Setters and click handlers change fields and call requestModelBuild, and
 * buildModels reads them on the next build. Card errors and the clear flag are one-shot:
 * buildModels resets them after use.
 */
package by.dorrinix.payment.feature.payment.controller

import android.content.res.Resources
import by.dorrinix.payment.R
import by.dorrinix.payment.feature.payment.PaymentActivity
import payment.card.CreditCardEntity
import app.payment.card.CardError
import com.airbnb.epoxy.EpoxyController
import app.util3.CommonUtils
import listeners.PayButtonListener
import app.models.CardFirstData
import app.models.CardNewData
import models.PaymentErrorData
import app.models.SubscriptionPayment
import models.approveRules
import models.cardFirst
import models.cardNew
import models.creditCard
import models.divider
import models.header
import models.payButton
import models.subheader
import models.subscriptionNotActive
import models.subscriptionPayment
import kotlin.math.roundToInt

/**
 * Переводит dp в пиксели
 */
private val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

internal class PaymentController(
    private val subscriptionPrice: String,
    private val subscriptionDuration: Int?,
    private val subscriptionText: String?,
) : EpoxyController() {

    private val creditCards = mutableListOf<CreditCardEntity>()
    private var selectedCreditCard: CreditCardEntity? = null
    private var paymentChoose: PaymentChoose? = null
    private var listener: PayButtonListener? = null

    private var payEnable = true

    // Error for the saved card whose id is errorCardId; reset after each build with saved cards.
    private var cardErrorId = CardError()
    private var cardError = CardError()
    private var cardFirstData = CardFirstData()
    private var cardNewData = CardNewData()
    private var paymentErrorData = PaymentErrorData()
    private var errorCardId: String? = null
    // Set by setPaymentError and reset by buildModels, so the forms see true for one build only.
    private var clear: Boolean = false

    // The matching card takes isSelected, even false, and all others are unselected, so at most
    // one stays selected; with no match selectedCreditCard keeps its old value.
    private fun changeSelected(cardId: String, isSelected: Boolean) {
        listener?.let { CommonUtils.hideKeyboard(it as PaymentActivity) }
        paymentChoose = PaymentChoose.CREDIT_CARD
        for (i in creditCards.indices) {
            if (cardId == creditCards[i].cardId) {
                creditCards[i] = creditCards[i].copy(isSelected = isSelected)
                selectedCreditCard = creditCards[i]
            } else {
                creditCards[i] = creditCards[i].copy(isSelected = false)
            }
        }
        requestModelBuild()
    }

    override fun buildModels() {
        if (!paymentErrorData.isError) {
            subscriptionPayment {
                id("subscriptionPayment")
                data(SubscriptionPayment(
                    price = subscriptionPrice,
                    duration = subscriptionDuration ?: 0,
                    text = subscriptionText ?: ""
                ))
            }
        } else {
            val stringResource = if (paymentErrorData.isCreditCard) R.string.payment_subscription_not_active_credit_card
                                 else R.string.payment_subscription_not_active_account
            subscriptionNotActive {
                id("subscriptionNotActive")
                subtitle(stringResource)
            }
        }

        val headerStringResource = if (creditCards.isEmpty()) R.string.payment_header else R.string.payment_header_new
        header {
            id("header")
            text(headerStringResource)
        }

        if (creditCards.isEmpty()) {
            subheader {
                id("subheader")
                text(R.string.payment_subheader)
            }
            // Each build without saved cards passes data whose id is one above the last one.
            cardFirstData = CardFirstData(
                id = cardFirstData.id + 1,
                cardError = cardError,
                clear = clear
            )
            cardFirst {
                id("cardFirst")
                listener(listener)
                cardData(cardFirstData)
            }
            clear = false
        } else {
            for (card in creditCards) {
                creditCard {
                    id(card.cardId)
                    creditCardEntity(card)
                    listener(listener)
                    // Only the row whose cardId equals errorCardId gets the stored error.
                    cardError(if (card.cardId == errorCardId) cardErrorId else CardError())
                    clear(clear)
                }
            }
            cardErrorId = CardError()
            // Keeps the id and progress set elsewhere and refreshes the error and clear flag.
            cardNewData = cardNewData.run {
                CardNewData(
                    id = id,
                    cardError = this@PaymentController.cardError,
                    clear = this@PaymentController.clear,
                    progress = progress
                )
            }
            cardNew {
                id("cardNew")
                paymentChoose(paymentChoose)
                listener(listener)
                cardData(cardNewData)
            }
            divider {
                id("divider")
            }
        }

        // Reset after both branches, so a form error shows on the next build only.
        cardError = CardError()

        payButton {
            id("payButton")
            enable(payEnable)
            price(subscriptionPrice)
            // At density 2.75, 20 dp gives 55 px without cards and 16 dp gives 44 px with them.
            val top = if (creditCards.isEmpty()) 20.px else 16.px
            padding(top)
            listener(listener)
        }
        if (creditCards.isEmpty()) {
            // Shares the id "divider" with the saved-card branch; only one branch runs per build,
            // so ids stay unique.
            divider {
                id("divider")
            }
            approveRules {
                id("approveRules")
                listener(listener)
            }
        }
        // Resets clear for the saved-card branch, which does not reset it earlier.
        if (clear) clear = false
    }

    /**
     * A card payment is in progress (the gateway's answer or its 3-D Secure check): the new-card form stays disabled
     * until it ends.
     */
    var card3ds: Boolean
        get() = cardNewData.progress
        set(value) {
            // Only progress changes; buildModels carries it into each new cardNewData.
            cardNewData = cardNewData.copy(progress = value)
            requestModelBuild()
        }

    fun onCardSelected(cardId: String, isSelected: Boolean) {
        changeSelected(cardId, isSelected)
    }

    // Replaces the list; selectedCreditCard is left as it was.
    fun setCards(cards: List<CreditCardEntity>, paymentChoose: PaymentChoose?) {
        creditCards.clear()
        creditCards.addAll(cards)
        this.paymentChoose = paymentChoose
        requestModelBuild()
    }

    fun setListener(listener: PayButtonListener?) {
        // No rebuild; models get the new listener on the next build.
        this.listener = listener
    }

    /**
     * Показываем ошибку
     */
    fun setPaymentError(isError: Boolean) {
        // isCreditCard is true only for CREDIT_CARD; ADD_CREDIT_CARD, ACCOUNT and null pick the
        // account text.
        paymentErrorData = paymentErrorData.run {
            PaymentErrorData(
                isError = isError,
                isCreditCard = paymentChoose == PaymentChoose.CREDIT_CARD
            )
        }
        clear = isError
        requestModelBuild()
    }

    fun showCardError(cardError: CardError, errorCardId: String?) {
        // A card id targets that saved card's row; null targets the first-card or new-card form
        // and drops the earlier card id.
        if (errorCardId != null) {
            this.errorCardId = errorCardId
            cardErrorId = cardError
        } else {
            this.errorCardId = null
            this.cardError = cardError
        }
        requestModelBuild()
    }

    fun updateRulesChecked(checked: Boolean) {
        payEnable = checked
        requestModelBuild()
    }

    /**
     * Пользователь выбрал добавление новой карты
     */
    fun onAddCardLayoutClick() {
        // Unselects every saved card so none stays marked while the new-card form is chosen.
        selectedCreditCard = null
        paymentChoose = PaymentChoose.ADD_CREDIT_CARD
        for (i in creditCards.indices) {
            creditCards[i] = creditCards[i].copy(isSelected = false)
        }
        requestModelBuild()
    }

}
