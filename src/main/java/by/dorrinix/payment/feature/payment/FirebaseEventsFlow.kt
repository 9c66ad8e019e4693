package by.dorrinix.payment.feature.payment

import by.dorrinix.payment.core.firebase.FetchConfigFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

class FirebaseEventsFlow(private val viewModel: PaymentViewModel) : suspend () -> Flow<*> {
    override suspend operator fun invoke(): Flow<*> {
        val firebase = viewModel.paymentInteractor.firebase

        // Each gateway key fetched pays the order (StringActionDispatcher). Errors thrown above catch, including from
        // the dispatch, go to PaymentErrorHandler, which resets loading.
        val keys = callbackFlow<String> { FetchConfigFlow(firebase).fetch(this) }
        return keys.onEach { StringActionDispatcher(viewModel)(keys, it) }
            .catch { PaymentErrorHandler(viewModel)(this, it) }
    }
}
