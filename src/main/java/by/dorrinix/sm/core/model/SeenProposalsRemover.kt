/*
 * Maps the outcome of a request that reported seen proposal ids back onto the stored map. Kind 0
 * handles the HTTP response and any other kind handles the error. In both cases the sent ids leave
 * the current user's set only when the server accepted them or reported them as not found, so
 * other ids remain for the next sync.
 */
package by.dorrinix.sm.core.model

import by.dorrinix.core.exception.NotFoundException
import java.util.concurrent.CopyOnWriteArraySet
import retrofit2.Response

class SeenProposalsRemover(
    val store: SeenProposalsStore,
    val map: Map<Long, CopyOnWriteArraySet<Long>>,
    val ids: CopyOnWriteArraySet<Long>,
    val kind: Int
) : qb.e_2<Any, Any> {

    override fun apply(input: Any): Any = when (this.kind) {
        0 -> {
            // Handle HTTP response case
            input as Response<*>
            val response = input
            
            // A failed response keeps the ids for a later attempt but still returns the map.
            if (response.isSuccessful()) {
                store.getUserSeenSet(map)?.removeAll(ids)
            }
            
            map
        }
        else -> {
            // Handle throwable case
            input as Throwable
            val throwable = input
            
            // Any other error leaves the set untouched, and the map is still passed on through
            // nb.e_2.j.
            if (throwable is NotFoundException) {
                store.getUserSeenSet(map)?.removeAll(ids)
            }
            
            nb.e_2.j(map)
        }
    }
}
