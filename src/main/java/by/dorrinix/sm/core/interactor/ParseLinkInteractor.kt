package by.dorrinix.sm.core.interactor

import by.dorrinix.sm.core.backend.api.ServicesApi

/** Asks the services API what a link points to (the request is built in n0_2, tag 23). */
class ParseLinkInteractor(val repository: ScheduledApi<ServicesApi>)
