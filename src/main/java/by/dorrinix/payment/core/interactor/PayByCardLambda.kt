/*
 * Invoking with a state string makes one repository call that pays a subscription with a new card
 * for the stored order.
 */
package by.dorrinix.payment.core.interactor

class PayByCardLambda(
    private val dependencies: LegacyInteractorDependencies,
    private val orderId: String,
    private val cardNumber: String?,
    private val cardExpMonth: String?,
    private val cardExpYear: String?,
    private val cardCvv: String?,
    private val key: String,
) {
   /**
    * Null card fields are passed on as empty strings.
    */
   suspend operator fun invoke(state: String) = dependencies.repository.paySubscriptionWithNewCard(
        state,
        orderId,
        cardNumber.orEmpty(),
        cardExpMonth.orEmpty(),
        cardExpYear.orEmpty(),
        cardCvv.orEmpty(),
        key
    )
}
