/*
 * Runs counter polling driven by ticks pushed into relay. poll() builds a tick stream that hands
 * each tick to CountersHandler kind 3. It also builds an event-bus subscription with kind 2, which
 * calls poll() again on refresh events. Later calls only push a tick while both subscriptions are
 * still active.
 */
package by.dorrinix.sm.core.interactor

import androidx.datastore.preferences.protobuf.q0_2
import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import by.dorrinix.sm.core.backend.api.ServicesApi
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.core.model.SeenProposalsStore
import by.dorrinix.sm.core.model.SeenTasksStore
import eventbus.EventBus
import fallback.FallbackObserver
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions
import java.util.concurrent.TimeUnit
import schedulers.SchedulerProvider
import io.reactivex.rxjava3.schedulers.Schedulers
import app.state.CountersHolder
import app.state.ProfileStore

class CountersInteractor(
    val settings: AuthSessionStore,
    val api: ServicesApi,
    val profile: SeenTasksStore,
    val config: SeenProposalsStore,
    val countersHolder: CountersHolder,
    schedulerProvider: SchedulerProvider,
    val authRepository: ProfileStore,
    val updates: BackendErrorMapper2,
) {
    /**
     * Null until the first poll(); a null or disposed value counts as inactive and forces a
     * rebuild.
     */
    var pollDisposable: Disposable? = null
    var eventDisposable: Disposable? = null
    val relay = com.jakewharton.rxrelay3.e_2<Any>()

    @Suppress("UNCHECKED_CAST")
    fun poll() {
        val pollActive = pollDisposable?.isDisposed == false
        val eventsActive = eventDisposable?.isDisposed == false
        // Both subscriptions are rebuilt together even when only one of them is inactive.
        if (!pollActive || !eventsActive) {
            pollDisposable?.dispose()
            val ticks = relay.r(Schedulers.io())
            val unit = TimeUnit.SECONDS
            val poller = Schedulers.io()
            val merged = io.reactivex.rxjava3.internal.operators.observable.u_2(
                1,
                arrayOf<ObservableSource<Any>>(
                    io.reactivex.rxjava3.internal.operators.observable.r_2(ticks, poller),
                    ticks.f(5L, unit, poller)
                )
            ).flatMap(Functions.identity(), 2)
            // Int.MAX_VALUE as maxConcurrency lets the loads for successive ticks overlap.
            val counters = io.reactivex.rxjava3.internal.operators.observable.p_2<Any>(merged, 0).l(Schedulers.io())
                .flatMap(CountersHandler(this, 3) as Function<Any, ObservableSource<Any>>, Int.MAX_VALUE)
            val observer = io.reactivex.rxjava3.internal.observers.k(Functions.emptyConsumer<Any>(), Functions.ON_ERROR_MISSING)
            // Subscribes through the fallback observer and reports failures the way RxJava's subscribe does.
            try {
                val parent = FallbackObserver(observer, CountersFunctions.pollFallback)
                observer.onSubscribe(parent.disposable)
                counters.subscribe(parent)
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                Exceptions.throwIfFatal(e)
                q0_2.x(e)
                val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                npe.initCause(e)
                throw npe
            }
            pollDisposable = observer
            // The old bus subscription is disposed before the new one is made, so one refresh
            // event does not call poll() twice.
            eventDisposable?.dispose()
            val eventObserver = io.reactivex.rxjava3.internal.observers.k(CountersHandler(this, 2), Functions.ON_ERROR_MISSING)
            EventBus.subject.subscribe(eventObserver)
            eventDisposable = eventObserver
        }
        // Ticks are pushed only while authorized, and each carries the System.nanoTime() taken at
        // that moment.
        if (settings.isAuthorized()) {
            relay.accept(PollTick(System.nanoTime()))
        }
    }
}
