/*
 * Emits the collected validation errors, together with the currently selected card id, on the view
 * model's validationErrorState.
 */
package by.dorrinix.payment.feature.payment

import by.dorrinix.payment.feature.payment.model.ValidationErrorEntity as ValidationErrorEvent

internal class ErrorEventSender(
    private val viewModel: PaymentViewModel,
    private val errors: ArrayList<Pair<*, *>>
) {

    suspend fun send() {
        viewModel.validationErrorState.emit(ValidationErrorEvent(errors, viewModel.selectedCardId))
    }
}
