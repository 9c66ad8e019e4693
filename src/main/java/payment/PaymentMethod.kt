package payment

/**
 * A payment method as a screen holds and passes it on; the class is PaymentMethodEntity.
 */
typealias PaymentMethod = PaymentMethodEntity
