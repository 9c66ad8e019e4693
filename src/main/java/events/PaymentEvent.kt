package events

import by.dorrinix.payment.feature.payment.controller.PaymentChoose
import payment.PaymentMethodList

/**
 * The payment choice screen's list as the view model publishes it: the methods, the user they are for, and the
 * method chosen (the controller's setPaymentMethods takes the three).
 */
data class PaymentEvent(
    val paymentMethods: PaymentMethodList,
    val userId: Long?,
    val paymentChoose: PaymentChoose?
)
