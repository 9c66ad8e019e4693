package cardmapper

import by.dorrinix.payment.core.entity.card.CreditCard
import payment.card.CreditCardEntity
import payment.input.CardTypeResolver

/**
 * A saved card as the screens show it. It is selected when its id is selectedCardId; the icon is
 * the Visa one for Visa cards and the Mastercard one otherwise; a missing expiry reads as 0.
 */
fun CreditCard.toCreditCardInfo(selectedCardId: String?): CreditCardEntity {
    val fullYear = expYear ?: 0
    return CreditCardEntity(
        cardId = id,
        cvvRequired = verificationValueRequired ?: false,
        isSelected = id == selectedCardId,
        creditCardIcon = CardTypeResolver.cardIconRes(brand.equals("visa", ignoreCase = true)),
        creditCardBrand = brand,
        expMonth = expMonth ?: 0,
        expYear = fullYear % 100,
        expYearFull = fullYear,
    )
}
