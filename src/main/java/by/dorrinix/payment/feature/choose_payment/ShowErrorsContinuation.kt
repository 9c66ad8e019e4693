/*
 * Emits the given validation error list, as the same instance, to the view model's
 * validationErrorsState.
 */
package by.dorrinix.payment.feature.choose_payment

class ShowErrorsContinuation(
    private val viewModel: PaymentChooseViewModel,
    private val errors: ArrayList<yb.i_2<String, String>>
) {
    suspend operator fun invoke() {
        viewModel.validationErrorsState.emit(errors)
    }
}
