package by.dorrinix.sm.core.interactor

import app.state.ProfileStore
import by.dorrinix.sm.core.backend.api.ServicesApi

/** Pages of the tasks offered to the cached profile (the request is built in n0_2, tag 25). */
class OfferTasksInteractor(val profileStore: ProfileStore, val taskRepository: ScheduledApi<ServicesApi>)
