package by.dorrinix.sm.core.interactor

import by.dorrinix.sm.core.backend.api.ServicesApi

/** Creates a task through the services API (the request is built in n0_2, tag 22). */
class CreateTaskInteractor(val taskRepository: ScheduledApi<ServicesApi>)
