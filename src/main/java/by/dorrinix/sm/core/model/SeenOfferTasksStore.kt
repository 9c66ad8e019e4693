/*
 * Keeps, for each signed-in user, the set of offer task ids the user has seen, stored as JSON in
 * preferences under "seen_offer_tasks" and reported to the backend. As SeenTasksBase overrides,
 * load rebuilds the map from storage, reduce adds the id from each TaskSeenEvent, save writes the
 * map back, and sync sends the current user's ids through SeenTasksSync and then attaches
 * publishProfileForm. Every read and write goes through getUserSeenSet, so only the user the
 * session returns at that moment is touched.
 */
package by.dorrinix.sm.core.model

import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import by.dorrinix.sm.core.backend.api.ServicesApi
import by.dorrinix.sm.core.interactor.ProfileInteractor
import preferences.PreferenceStore
import schedulers.SchedulerProvider
import store.SeenTasksBase
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

class SeenOfferTasksStore(
    val userSession: AuthSessionStore,
    val interactor: ProfileInteractor,
    val servicesApi: ServicesApi,
    val storage: PreferenceStore,
    val authRepository: BackendErrorMapper2,
    schedulers: SchedulerProvider
) : SeenTasksBase(schedulers) {

    override fun load(): ConcurrentHashMap<Long, CopyOnWriteArraySet<Long>> {
        val prefs = storage.preferences
        val jsonString = prefs.getString("seen_offer_tasks", null)
        
        // A missing key gives an empty map. Unparseable JSON is removed from preferences so later
        // loads do not hit it again, and it also gives an empty map.
        val storedMap = if (jsonString == null) {
            null
        } else {
            try {
                val adapter = storage.moshi.a(Map::class.java)
                adapter.fromJson(jsonString) as Map<*, *>?
            } catch (e: Exception) {
                prefs.edit().remove("seen_offer_tasks").commit()
                null
            }
        }
        
        val result = ConcurrentHashMap<Long, CopyOnWriteArraySet<Long>>()
        
        storedMap?.let { map ->
            for ((key, value) in map) {
                // Stored keys are user ids written as strings, stored numbers come back as doubles
                val userId = (key as String).toLong()
                
                // Two stored keys that name the same id, such as "7" and "07", merge into one set
                // instead of the later one replacing the earlier.
                if (result[userId] == null) {
                    result[userId] = CopyOnWriteArraySet()
                }
                
                val list = value as ArrayList<*>
                val set = CopyOnWriteArraySet<Long>()
                for (item in list) {
                    val seenId = (item as Number).toDouble().toLong()
                    set.add(seenId)
                }
                
                result[userId]?.addAll(set)
            }
        }
        
        return result
    }

    override fun save(data: Any) {
        val map = data as Map<*, *>
        // Locks on the storage object, so saves that synchronize on the same PreferenceStore run
        // one at a time. commit writes synchronously before returning.
        synchronized(storage) {
            val prefs = storage.preferences
            val adapter = storage.moshi.a(Map::class.java)
            val json = adapter.toJson(map)
            prefs.edit()
                .putString("seen_offer_tasks", json)
                .commit()
        }
    }

    /**
     * Mutates the incoming map in place and returns it. With no signed-in user the event is
     * dropped. The user's set is created on the first event, and a repeated id leaves the set
     * unchanged.
     */
    override fun reduce(p0: Any, p1: Any): Map<*, *> {
        val map = p0 as MutableMap<Long, CopyOnWriteArraySet<Long>>
        val event = p1 as TaskSeenEvent
        
        val id = event.id
        val user = userSession.getUser()
        
        user?.let {
            val set = getUserSeenSet(map)
            if (set == null) {
                map[user.id] = CopyOnWriteArraySet()
            }
            getUserSeenSet(map)?.add(id)
        }
        
        return map
    }

    /**
     * Returns null both when no user is signed in and when that user has no entry yet, and callers
     * treat the two cases the same.
     */
    fun getUserSeenSet(map: Map<Long, CopyOnWriteArraySet<Long>>): CopyOnWriteArraySet<Long>? {
        val user = userSession.getUser() ?: return null
        return map[user.id]
    }

    /**
     * With no user, no entry or an empty set, the map is handed straight to the a_2 wrapper and no
     * request is made.
     */
    override fun sync(data: Any): nb.k<*> {
        val map = data as MutableMap<Long, CopyOnWriteArraySet<Long>>
        val seenSet = getUserSeenSet(map)
        
        if (seenSet == null) {
            return io.reactivex.rxjava3.internal.operators.single.a_2<Any>(2, map)
        }
        
        if (seenSet.isEmpty()) {
            return io.reactivex.rxjava3.internal.operators.single.a_2<Any>(2, map)
        }
        
        // The loop returns on its first pass whenever the set is still non-empty. The final return
        // is reached only if the set was emptied between the check above and this loop.
        for (seenId in seenSet) {
            val current = getUserSeenSet(map)
            if (!current.isNullOrEmpty()) {
                // Combines the profile and the access token through profileIdWithToken, then
                // passes the pair to SeenTasksSync kind 1, which sends the ids.
                val request = nb.e_2.u(
                    ProfileInteractor.getProfile(interactor),
                    userSession.getAccessToken(),
                    ProposalFunctions.profileIdWithToken
                ).h(SeenTasksSync(this, map, 1) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>, Int.MAX_VALUE)
                // The request result is joined with the map. publishProfileForm comes last, and
                // for kind 3 its accept posts a ProfileFormEvent.
                val last = io.reactivex.rxjava3.internal.operators.observable.F_2<Any>(request, map, 0)
                return io.reactivex.rxjava3.internal.operators.single.f_2<Any>(
                    2,
                    last,
                    ProposalFunctions.publishProfileForm
                )
            }
        }
        
        return io.reactivex.rxjava3.internal.operators.single.a_2<Any>(2, map)
    }
}
