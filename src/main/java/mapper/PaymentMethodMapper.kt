package mapper

import by.dorrinix.payment.core.entity.card.CreditCard
import by.dorrinix.payment.core.entity.account.OnlinerAccountBalance
import cardmapper.toCreditCardInfo
import dto.PaymentMethodResponse
import payment.AccountBalanceEntity
import payment.PaymentMethodEntity

/**
 * A payment method from the gateway as the screens hold it. The gateway's preferred method comes
 * selected; a card carries its card (selected with it), the account its balance, the others
 * nothing.
 */
object PaymentMethodMapper {

    @JvmStatic
    fun map(response: PaymentMethodResponse): PaymentMethodEntity {
        val selected = response.isPreferred == true
        val fields = when (val info = response.info) {
            is CreditCard -> info.toCreditCardInfo(if (selected) info.id else null)
            is OnlinerAccountBalance -> AccountBalanceEntity(info.balance)
            else -> null
        }
        return PaymentMethodEntity(
            name = response.name,
            title = response.title,
            fields = fields,
            limits = response.limits,
            isSelected = selected,
        )
    }
}
