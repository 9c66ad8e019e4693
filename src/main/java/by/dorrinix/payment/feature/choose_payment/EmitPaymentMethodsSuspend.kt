package by.dorrinix.payment.feature.choose_payment

// Publishes the loaded payment methods together with the current choice
suspend fun EmitPaymentMethodsSuspend(viewModel: PaymentChooseViewModel) {
    // Methods and selection are read at call time and published as one pair.
    viewModel.choiceState.emit(
        Pair(
            viewModel.paymentMethods,
            viewModel.selectedPayment
        )
    )
}
