/*
 * Handles counter loading for a CountersInteractor, and kind picks each instance's role. A
 * PollTick reaches kind 3, which reads the seen-tasks and seen-proposals stores and combines their
 * counts. It then flat-maps through kind 4 for the access token and kind 5 for the counters
 * request. Kind 6 takes the mapped counters through accept, stores them and posts them on the
 * event bus, while kind 2 listens on that bus and starts a new poll.
 */
package by.dorrinix.sm.core.interactor

import by.dorrinix.sm.core.backend.entity.services.counters.Counters
import eventbus.EventBus
import app.events.NotificationReceiveEvent
import events.RefreshEvent
import app.events.UpdateCountersEvent
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import mapping.MappingFunction
import shared.SharedFunction
import storage.StoreCallable
import storage.StoreFunction
import io.reactivex.rxjava3.internal.functions.Functions

class CountersHandler(val owner: CountersInteractor, val kind: Int) : Consumer<Any>, Function<Any, Any> {
    override fun accept(obj: Any) {
        when (kind) {
            2 -> {
                // Only a refresh event, or a notification whose type is exactly this string,
                // triggers poll; every other event is ignored.
                if (obj is RefreshEvent || obj is NotificationReceiveEvent && obj.type == "service_market.counters.updated") {
                    owner.poll()
                }
            }
            else -> {
                // A value that is not Counters throws ClassCastException here. The holder is set
                // before the event is posted, so a subscriber reading countersHolder on that event
                // finds the same counters.
                val counters = obj as Counters
                owner.countersHolder.counters = counters
                EventBus.subject.onNext(UpdateCountersEvent(counters))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(obj: Any): Any {
        when (kind) {
            0 -> {
                obj as String
                // The header value is built from the incoming token; for example, token abc
                // becomes "Bearer abc".
                val b = owner.api.counters(String.format("Bearer %s", obj)).toObservable()
                return b
            }
            1 -> {
                val counters = obj as Counters
                owner.countersHolder.counters = counters
                return counters
            }
            3 -> {
                obj as PollTick
                // Without a profile, neither store is read and no counters request is made for
                // this tick.
                return if (!owner.authRepository.hasProfile()) {
                    io.reactivex.rxjava3.internal.operators.observable.t_2.a
                } else {
                    val seenTasks = owner.profile
                    val tasksRead = io.reactivex.rxjava3.internal.operators.single.a_2<Any>(1, StoreCallable(seenTasks, 0))
                    val tasksMapped = io.reactivex.rxjava3.internal.operators.single.c_2<Any>(tasksRead, StoreFunction(seenTasks, 5), 0)
                    val tasksLoaded = io.reactivex.rxjava3.internal.operators.single.c_2<Any>(tasksMapped, StoreFunction(seenTasks, 6), 1)
                    val tasksCount = io.reactivex.rxjava3.internal.operators.single.c_2<Any>(tasksLoaded, CountersFunctions.seenTasksMapper, 1)
                    val tasks = io.reactivex.rxjava3.internal.operators.single.c_2<Any>(tasksCount, SharedFunction(6), 2)
                    val seenProposals = owner.config
                    val proposalsRead = io.reactivex.rxjava3.internal.operators.single.a_2<Any>(1, StoreCallable(seenProposals, 0))
                    val proposalsMapped = io.reactivex.rxjava3.internal.operators.single.c_2<Any>(proposalsRead, StoreFunction(seenProposals, 5), 0)
                    val proposalsLoaded = io.reactivex.rxjava3.internal.operators.single.c_2<Any>(proposalsMapped, StoreFunction(seenProposals, 6), 1)
                    val proposalsCount = io.reactivex.rxjava3.internal.operators.single.c_2<Any>(proposalsLoaded, CountersFunctions.seenProposalsMapper, 1)
                    val proposals = io.reactivex.rxjava3.internal.operators.single.c_2<Any>(proposalsCount, SharedFunction(6), 2)
                    val combiner = Functions.toFunction(CountersFunctions.countsCombiner)
                    // The two store chains are combined with countsCombiner, then passed through
                    // kind 4 and kind 5 in that order, because kind 5 needs the token that kind 4
                    // returns.
                    val merged = io.reactivex.rxjava3.internal.operators.single.f_2<Any>(1, arrayOf<SingleSource<Any>>(tasks, proposals), combiner).toObservable()
                        .flatMap(CountersHandler(owner, 4) as Function<Any, ObservableSource<Any>>, Int.MAX_VALUE)
                        .flatMap(CountersHandler(owner, 5) as Function<Any, ObservableSource<Any>>, Int.MAX_VALUE)
                    val mapped = io.reactivex.rxjava3.internal.operators.observable.G_2<Any>(merged, CountersFunctions.countsMapper, 1)
                    mapped.doOnNext(CountersHandler(owner, 6))
                }
            }
            4 -> {
                // The combined value must be a Boolean or the cast throws; it is otherwise unused,
                // and the flatMap treats the returned token as its inner source.
                obj as Boolean
                return owner.settings.getAccessToken()
            }
            else -> {
                // Kind 5 of the polling chain lands here; unlike kind 0, the response goes through
                // MappingFunction(6) before reaching countsMapper.
                obj as String
                val b = owner.api.counters(String.format("Bearer %s", obj)).toObservable()
                return io.reactivex.rxjava3.internal.operators.observable.G_2<Any>(b, MappingFunction(6), 1)
            }
        }
    }
}
