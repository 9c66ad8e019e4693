package by.dorrinix.sm.core.interactor

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

/** The stateless steps of the counters poll ([CountersInteractor], [CountersHandler]). */
object CountersFunctions {
    /** A failed poll pipeline ends quietly; the next [CountersInteractor.poll] builds it again. */
    @JvmField
    val pollFallback = Function<Throwable, ObservableSource<Any>> { Observable.empty() }

    /** The synced seen-tasks state, as the number of users it holds. */
    @JvmField
    val seenTasksMapper = Function<Any, Any> { state -> (state as Map<*, *>).size }

    /** The synced seen-proposals state, as the number of users it holds. */
    @JvmField
    val seenProposalsMapper = Function<Any, Any> { state -> (state as Map<*, *>).size }

    /** Both seen states are synced: the counters can be requested. */
    @JvmField
    val countsCombiner = BiFunction<Any, Any, Any> { _, _ -> true }

    /** A failed counters request gives no counters this time. */
    @JvmField
    val countsMapper = Function<Throwable, ObservableSource<Any>> { error ->
        Xe.d_2.e(error)
        Observable.empty()
    }
}
