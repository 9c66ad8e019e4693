package by.dorrinix.sm.core.model

import by.dorrinix.core.exception.NotFoundException
import by.dorrinix.sm.core.backend.entity.services.task.ProposalIds
import by.dorrinix.sm.core.backend.entity.services.task.TasksIds
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.CopyOnWriteArraySet
import rx.RxExtensions

/**
 * Reports the seen ids of a store to the backend before the counters are read. The input is the triple the store's
 * combiner builds; kind 27 (seen proposals): (the user's seen proposal ids, profile id, token); kind 28 (seen
 * tasks): (subscription id, profile id, token). On success the reported ids leave the set, since the backend
 * knows them now; a subscription the backend no longer has drops its set; any other failure keeps the ids for the
 * next poll. Either way the state [map] goes on.
 */
class SeenIdsRequest(private val kind: Int, private val store: Any, private val map: Map<*, *>) :
    Function<Any, ObservableSource<Any>> {

    override fun apply(input: Any): ObservableSource<Any> {
        val triple = input as Triple<*, *, *>
        val token = triple.third as String?
        val bearer = String.format("Bearer %s", token)
        return when (kind) {
            27 -> {
                val proposals = store as SeenProposalsStore
                @Suppress("UNCHECKED_CAST")
                val ids = triple.first as CopyOnWriteArraySet<Long>
                val profileId = (triple.second as Number).toLong()
                val sent = ids.toList()
                report(
                    RxExtensions.withBackendErrors(
                        proposals.servicesApi.markProposalSeen(bearer, profileId, ProposalIds(sent)),
                        proposals.authRepository,
                    ),
                    ids,
                    sent,
                )
            }
            else -> {
                val tasks = store as SeenTasksStore
                val subscriptionId = (triple.first as Number).toLong()
                val profileId = (triple.second as Number).toLong()
                @Suppress("UNCHECKED_CAST")
                val ids = tasks.getTaskSet(map, subscriptionId) as CopyOnWriteArraySet<Long>?
                if (ids.isNullOrEmpty()) {
                    Observable.just(map)
                } else {
                    val sent = ids.toList()
                    report(
                        RxExtensions.withBackendErrors(
                            tasks.servicesApi.markTasksSeen(bearer, profileId, subscriptionId, TasksIds(sent)),
                            tasks.authBackend,
                        ),
                        ids,
                        sent,
                    )
                }
            }
        }
    }

    private fun report(request: Observable<*>, ids: CopyOnWriteArraySet<Long>, sent: List<Long>): Observable<Any> =
        request.map<Any> {
            ids.removeAll(sent.toSet())
            map
        }.onErrorReturn { error ->
            Xe.d_2.e(error)
            if (error is NotFoundException) ids.clear()
            map
        }
}
