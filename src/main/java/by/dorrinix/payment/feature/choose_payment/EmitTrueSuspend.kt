/*
 * Pushes true into the view model's uiEventState; EmitFalseSuspend pushes false.
 */
package by.dorrinix.payment.feature.choose_payment

suspend fun EmitTrueSuspend(viewModel: PaymentChooseViewModel) {
    viewModel.uiEventState.emit(
        true
    )
}
