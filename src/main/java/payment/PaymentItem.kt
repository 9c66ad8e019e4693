package payment

import by.dorrinix.payment.core.entity.payment.Limits
import by.dorrinix.payment.core.entity.payment.PaymentMethodType

/**
 * One payment method as the paygate lists it. The "name" label picks the concrete class
 * (card, account or a default one); "fields" is read into info.
 */
interface PaymentItem {
    val name: PaymentMethodType?
    val title: String?
    val isPreferred: Boolean?
    val info: Any?
    val limits: Limits?
}
