package by.dorrinix.payment.feature.payment

import by.dorrinix.core.mvvm.FlowErrorCatcher
import by.dorrinix.payment.core.firebase.FetchConfigFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch

class FirebaseEventsFlow(private val viewModel: PaymentViewModel) : suspend () -> Flow<*> {
    override suspend operator fun invoke(): Flow<*> {
        val firebase = viewModel.paymentInteractor.firebase

        // Errors thrown above catch, including from ResultTransform, go to PaymentErrorHandler
        // through FlowErrorCatcher, which resets loading.
        return ae.c_2.B(callbackFlow(FetchConfigFlow(firebase)), ResultTransform(viewModel))
            .catch(FlowErrorCatcher(PaymentErrorHandler(viewModel)))
    }
}
