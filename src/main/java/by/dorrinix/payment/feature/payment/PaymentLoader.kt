package by.dorrinix.payment.feature.payment

import by.dorrinix.authentication.core.interactor.MappedFlow
import by.dorrinix.payment.core.interactor.ConfirmPaymentContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class PaymentLoader(
    private val viewModel: PaymentViewModel,
    private val key: String
) : suspend () -> Flow<*> {
    override suspend operator fun invoke(): Flow<*> {
        val paymentInteractor = viewModel.paymentInteractor
        // These values are read once per invoke; later view model changes do not reach this
        // request.
        val userToken = viewModel.userToken
        val selectedCardId = viewModel.selectedCardId
        val cardCvv = viewModel.cardCvv

        val request = kotlinx.coroutines.flow.k.m(
            ConfirmPaymentContinuation(paymentInteractor, userToken, selectedCardId, cardCvv, key),
            paymentInteractor.authentication.stateFlow()
        ).flowOn(Dispatchers.IO)

        // Order matters: catch turns failures into ErrorResult, then onStart puts the loading item
        // ahead of all results.
        return ae.c_2.B(
            MappedFlow(request, 8)
                .catch(PaymentErrorWrapper())
                .onStart(PaymentLoadingMapper()),
            PaymentResultHandler(viewModel)
        )
    }
}
