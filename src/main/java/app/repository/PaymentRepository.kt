package app.repository

import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import by.dorrinix.sm.core.backend.api.ServicesApi

/**
 * The sm part's payment requests: the services API and the mapper of its error bodies, held for the payment
 * interactor.
 */
class PaymentRepository(
    val api: ServicesApi,
    val errorMapper: BackendErrorMapper2,
)
