/*
 * Routes payment view events to the right place. The rules checkbox goes straight to the
 * controller. Card selection, card details and new card go to the controller of the activity
 * reached through controller.listener. The pay button asks that activity to reload payment
 * methods.
 */
package app.payment.choose

import app.models.CreditCardListener
import app.models.NewCardListener
import app.payment.view.PaymentViewListener
import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import by.dorrinix.payment.feature.choose_payment.ChoosePaymentBaseActivity
import by.dorrinix.payment.feature.choose_payment.controller.ChoosePaymentController
import payment.card.CreditCardEntity

class ChoosePaymentControllerListener(
    val controller: ChoosePaymentController,
    private val index: Int
) : PaymentViewListener, CreditCardListener, NewCardListener {
    /**
     * Only this handler calls the controller field directly; the others go through the activity.
     */
    override fun onRulesCheckedChanged(isChecked: Boolean) {
        controller.updateRulesChecked(isChecked)
    }

    /**
     * The nullable cast skips the call when controller.listener is null. A non-null listener of
     * any other type throws ClassCastException.
     */
    override fun onCardSelected(focusedCard: CreditCardEntity, isWasClicked: Boolean, isFocused: Boolean) {
        (controller.listener as ChoosePaymentBaseActivity?)?.getController()
            ?.selectPaymentMethod(PaymentMethodType.CARD, focusedCard)
    }

    /**
     * All four card fields are copied in one apply block. cardNumber may be null and is stored as
     * it is, while month, year and CVV are never null.
     */
    override fun onCardDetailsChanged(cardNumber: String?, cardMonth: String, cardYear: String, cardCvv: String) {
        (controller.listener as ChoosePaymentBaseActivity?)?.getController()?.apply {
            this.cardNumber = cardNumber
            cardExpMonth = cardMonth
            cardExpYear = cardYear
            this.cardCvv = cardCvv
        }
    }

    override fun onCvvEntered(cardId: String, cvv: String) {
        // Not handled by this listener.
    }

    /**
     * Passes null as the card because a new card has no entity yet.
     */
    override fun onNewCardClicked() {
        (controller.listener as ChoosePaymentBaseActivity?)?.getController()
            ?.selectPaymentMethod(PaymentMethodType.NEW_CARD, null)
    }

    /**
     * Reached from the pay button in ButtonModel. It calls the activity's loadPaymentMethods
     * rather than any controller method.
     */
    override fun onPaymentSelected() {
        (controller.listener as ChoosePaymentBaseActivity?)?.loadPaymentMethods()
    }
}
