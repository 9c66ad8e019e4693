package dto

/**
 * A payment method as the gateway's /payment-methods lists it (told apart by its "name").
 */
typealias PaymentMethodResponse = payment.PaymentItem
