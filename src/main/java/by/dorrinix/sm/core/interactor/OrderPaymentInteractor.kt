package by.dorrinix.sm.core.interactor

import by.dorrinix.authentication.AuthRepository
import by.dorrinix.sm.core.backend.api.UserApi

/** Pays for an order from the current user's account (the request is built in n0_2, tag 26). */
class OrderPaymentInteractor(val paymentRepository: ScheduledApi<UserApi>, val userRepository: AuthRepository)
