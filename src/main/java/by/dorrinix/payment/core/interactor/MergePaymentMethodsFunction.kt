package by.dorrinix.payment.core.interactor

import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import dto.PaymentMethodResponse

// Keeps the whole first list and appends entries of the second one that are not card or account methods.
internal class MergePaymentMethodsFunction : suspend (
    List<PaymentMethodResponse>,
    List<PaymentMethodResponse>
) -> List<PaymentMethodResponse> {
    /**
     * Copies list01 so neither input is changed. The result holds all of list01, then the kept
     * list02 entries in their order. Duplicates are not removed.
     */
    override suspend fun invoke(
        list01: List<PaymentMethodResponse>,
        list02: List<PaymentMethodResponse>,
    ): List<PaymentMethodResponse> =
        ArrayList(list01).apply {
            list02.forEach { value ->
                if (value.name != PaymentMethodType.CARD &&
                    value.name != PaymentMethodType.NEW_CARD &&
                    value.name != PaymentMethodType.ACCOUNT
                ) {
                    add(value)
                }
            }
        }
}
