package by.dorrinix.sm.core.model

import by.dorrinix.sm.core.interactor.CountersInteractor
import io.reactivex.rxjava3.core.Single

/** The legacy start screen's start-up work: the counters' polling starts, as the splash starts it. */
class StartupModel(private val counters: CountersInteractor) {
    fun load(): Single<Unit> = Single.fromCallable { counters.poll() }
}
