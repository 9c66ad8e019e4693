package by.dorrinix.payment.core.interactor

import by.dorrinix.payment.core.backend.PaygateApi
import by.dorrinix.sm.core.interactor.ScheduledApi

/** Pays a subscription by card through the payment gateway (the request is built in n0_2, tag 20). */
class SubscriptionPaymentInteractor(val repository: ScheduledApi<PaygateApi>)
