/*
 * Parcelable description of a payment method, holding its type, title, details, limits and
 * selection flag; toPaymentChoose maps the type onto PaymentChoose and returns null for a null or
 * unmapped type.
 */
package payment

import android.os.Parcelable

import by.dorrinix.payment.core.entity.payment.Limits
import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import by.dorrinix.payment.feature.payment.controller.PaymentChoose

import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentMethodEntity(
    val name: PaymentMethodType?,
    val title: String?,
    val fields: PaymentDetails?,
    val limits: Limits?,
    val isSelected: Boolean
) : Parcelable {

    fun toPaymentChoose(): PaymentChoose? {
        return when (name) {
            PaymentMethodType.CARD -> PaymentChoose.CREDIT_CARD
            PaymentMethodType.NEW_CARD -> PaymentChoose.ADD_CREDIT_CARD
            PaymentMethodType.ACCOUNT -> PaymentChoose.ACCOUNT
            else -> null
        }
    }
}
