package by.dorrinix.sm.core.interactor

import by.dorrinix.sm.core.backend.api.ServicesApi

/** The proposal prices of a section, read with the payment state (the request is built in n0_2, tag 24). */
class ProposalPricesInteractor(val paymentInteractor: PaymentInteractor, val priceRepository: ScheduledApi<ServicesApi>)
