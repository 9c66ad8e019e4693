package by.dorrinix.sm.core.interactor

import io.reactivex.rxjava3.core.Scheduler

/**
 * A backend API as the interactors call it: the Retrofit interface [api] and the [scheduler] its requests are
 * subscribed on (RxCalls.scheduleSingle / scheduleObservable).
 */
class ScheduledApi<A : Any>(val api: A, val scheduler: Scheduler)
