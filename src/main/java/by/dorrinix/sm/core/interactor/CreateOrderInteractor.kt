package by.dorrinix.sm.core.interactor

import by.dorrinix.sm.core.backend.api.ServicesApi

/** Creates an order of selected proposals through the services API (the request is built in n0_2, tag 21). */
class CreateOrderInteractor(val repository: ScheduledApi<ServicesApi>)
