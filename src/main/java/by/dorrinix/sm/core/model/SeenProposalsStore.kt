/*
 * Works like SeenOfferTasksStore but for proposals: a per-user map of seen proposal ids, stored as
 * JSON under "seen_proposals". reduce adds ids from SeenProposalEvents, and markSeen pushes such
 * events into relay. sync combines the user's set, profile and access token through
 * proposalIdsRequest and flat-maps the result through SeenIdsRequest. It then attaches
 * publishProfileFormPassMap, which posts a ProfileFormEvent, and wraps the chain with
 * RxExtensions.withBackendErrors and authRepository.
 */
package by.dorrinix.sm.core.model

import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import by.dorrinix.sm.core.backend.api.ServicesApi
import by.dorrinix.sm.core.interactor.ProfileInteractor
import preferences.PreferenceStore
import rx.RxExtensions
import schedulers.SchedulerProvider
import store.SeenTasksBase
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

class SeenProposalsStore(
    val userSession: AuthSessionStore,
    val interactor: ProfileInteractor,
    val servicesApi: ServicesApi,
    val storage: PreferenceStore,
    val authRepository: BackendErrorMapper2,
    schedulers: SchedulerProvider
) : SeenTasksBase(schedulers) {

    override fun load(): ConcurrentHashMap<Long, CopyOnWriteArraySet<Long>> {
        val prefs = storage.preferences
        val jsonString = prefs.getString("seen_proposals", null)
        
        val parsedData = if (jsonString == null) {
            null
        } else {
            try {
                val adapter = storage.moshi.a(Map::class.java)
                // A stored JSON null fails this non-null cast and is cleared from preferences,
                // just like malformed text.
                adapter.fromJson(jsonString) as Map<*, *>
            } catch (e: Exception) {
                prefs.edit().remove("seen_proposals").commit()
                null
            }
        }
        
        val result = ConcurrentHashMap<Long, CopyOnWriteArraySet<Long>>()
        
        if (parsedData == null) {
            return result
        }
        
        for ((rawKey, value) in parsedData) {
            // String keys such as "7" parse to 7L.
            val key = rawKey.toString().toLong()
            if (result[key] == null) {
                result[key] = CopyOnWriteArraySet()
            }
            
            val existingSet = result[key]
            if (existingSet != null) {
                // Each value is cast to Number and then toLong truncates it, so 12.0 from the JSON
                // adapter becomes 12L. Sets from keys that repeat the same id are merged.
                existingSet.addAll((value as Iterable<*>).map { (it as Number).toLong() })
            }
        }
        
        return result
    }

    override fun sync(data: Any): nb.k<*> {
        val map = data as MutableMap<Long, CopyOnWriteArraySet<Long>>
        
        // No user, no entry or an empty set returns the map through a_2 without any request.
        val userSet = getUserSeenSet(map)
            ?: return io.reactivex.rxjava3.internal.operators.single.a_2<Any>(2, map)
        
        if (userSet.isEmpty()) {
            return io.reactivex.rxjava3.internal.operators.single.a_2<Any>(2, map)
        }
        
        val request = RxExtensions.withBackendErrors(
            nb.e_2.t(
                nb.e_2.j(userSet),
                ProfileInteractor.getProfile(interactor),
                userSession.getAccessToken(),
                ProposalFunctions.proposalIdsRequest
            ).h(SeenIdsRequest(27, this, map), Int.MAX_VALUE)
                .k(ProposalFunctions.publishProfileFormPassMap),
            authRepository
        )
        
        return io.reactivex.rxjava3.internal.operators.observable.F_2<Any>(request, map, 1)
    }

    override fun save(data: Any) {
        val dataMap = data as Map<*, *>
        
        // Synchronizes on the storage object the same way SeenOfferTasksStore.save does, and
        // commits synchronously.
        synchronized(storage) {
            val prefs = storage.preferences
            val adapter = storage.moshi.a(Map::class.java)
            val serialized = adapter.toJson(dataMap)
            prefs.edit()
                .putString("seen_proposals", serialized)
                .commit()
        }
    }

    /**
     * Mutates and returns the given map. With no signed-in user the event is dropped. The user's
     * entry is created on the first event, and an id already present changes nothing.
     */
    override fun reduce(p0: Any, p1: Any): Map<*, *> {
        val map = p0 as MutableMap<Long, CopyOnWriteArraySet<Long>>
        val seenEvent = p1 as SeenProposalEvent
        
        val id = seenEvent.id
        val user = userSession.getUser()
        
        user?.let {
            val userId = it.id
            val userSet = getUserSeenSet(map)
            
            if (userSet == null) {
                map[userId] = CopyOnWriteArraySet()
            }
            
            val set = getUserSeenSet(map)
            if (set != null) {
                set.add(id)
            }
        }
        
        return map
    }

    /**
     * SeenProposalsRemover also uses this to drop the ids the server accepted from the current
     * user's set.
     */
    fun getUserSeenSet(map: Map<Long, CopyOnWriteArraySet<Long>>): CopyOnWriteArraySet<Long>? {
        val user = userSession.getUser() ?: return null
        return map[user.id]
    }

    /**
     * Reports each proposal of the page that the user has not seen yet (an explicit false) to [relay] and
     * passes the page on unchanged (the task page's proposal loads).
     */
    fun markSeen(task: by.dorrinix.sm.core.backend.entity.services.task.TaskFull,
                 proposals: by.dorrinix.sm.core.backend.entity.services.proposal.Proposals
    ): nb.e_2<by.dorrinix.sm.core.backend.entity.services.proposal.Proposals> {
        // Checking isSeen == false skips null as well as true, so proposals without the flag are
        // never reported.
        proposals.proposals.forEach { if (it.isSeen == false) relay.accept(SeenProposalEvent(it.id)) }
        return nb.e_2.j(proposals)
    }
}
