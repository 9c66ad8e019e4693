package payment

/**
 * The payment methods offered for one payment, in the order they are shown.
 */
data class PaymentMethodList(val methods: MutableList<PaymentMethodEntity>)
