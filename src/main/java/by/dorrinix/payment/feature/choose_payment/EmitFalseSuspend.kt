/*
 * Pushes false into the view model's uiEventState; EmitTrueSuspend pushes true.
 */
package by.dorrinix.payment.feature.choose_payment

suspend fun EmitFalseSuspend(viewModel: PaymentChooseViewModel) {
    viewModel.uiEventState.emit(
        false
    )
}
