package app.payment.choose

import app.models.CardNewData
import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import by.dorrinix.payment.feature.payment.controller.PaymentChoose

/**
 * The payment choice screen as its rows and controller (ChoosePaymentController, the payment methods' models) report
 * to it.
 */
interface PaymentListener {
    /** Loads the payment methods again (the retry of the choice list). */
    fun loadPaymentMethods()

    /** A saved card chosen. */
    fun onSelectPayment(cardId: String)

    /** The new-card form submitted while adding a card is the choice. */
    fun onAddNewCard(cardData: CardNewData?)

    /** The new-card form submitted with its rules accepted. */
    fun onAddNewCardChecked(cardData: CardNewData?)

    /** Paying from the account chosen. */
    fun onAccountSelected()

    /** A top-up method's row chosen. */
    fun onFillMethodSelected(method: PaymentMethodType)

    /** An invoice asked for this amount (the cashless row). */
    fun onGetInvoice(amount: String)

    /** The invoice already made opened (the cashless row's button once it has one). */
    fun invoiceClick(invoiceUrl: String)

    /** The cashless row of a user it is not open to. */
    fun cashlessUnavailableClick()

    /** Pay, with the new card. */
    fun onPay()

    /** Pay with the chosen method; a missing amount is topped up first. */
    fun onPay(paymentChoose: PaymentChoose, missingAmount: String?)
}
