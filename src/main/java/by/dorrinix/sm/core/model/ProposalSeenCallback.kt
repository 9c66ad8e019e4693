package by.dorrinix.sm.core.model

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * Settles one "proposals seen" request for [model]. Mode 0 (each answer): the ids sent, copied when the request
 * was built, leave the pending set [ids]; a set left empty leaves [pending]. Mode 1 (a failed request): the ids
 * stay pending for the next request and the stream ends without a value.
 */
class ProposalSeenCallback(
    val model: ProposalSeenModel,
    private val pending: Map<*, *>,
    private val ids: MutableSet<Long>,
    private val mode: Int,
) : Consumer<Any>, Function<Throwable, ObservableSource<Any>> {

    private val sent: List<Long> = ids.toList()

    override fun accept(value: Any) {
        ids.removeAll(sent.toSet())
        if (ids.isEmpty()) {
            @Suppress("UNCHECKED_CAST")
            (pending as? MutableMap<Any?, Any?>)?.values?.remove(ids)
        }
    }

    override fun apply(error: Throwable): ObservableSource<Any> = Observable.empty()
}
