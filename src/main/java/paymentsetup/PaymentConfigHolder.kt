package paymentsetup

/**
 * The payment module's settings holder, under the name the payment Koin definitions use; the
 * object is payment.PaymentInteractorHolder.
 */
typealias PaymentConfigHolder = payment.PaymentInteractorHolder
