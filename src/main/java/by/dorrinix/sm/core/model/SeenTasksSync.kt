/*
 * Provides the flat-map and error steps of SeenOfferTasksStore.sync, chosen by kind. Kind 1, or
 * any non-zero kind, receives the profile id and the token, sends the current user's seen task ids
 * to markOfferTasksSeen and maps the response with SeenSetMapper. Kind 0 is passed with that
 * request to G_2: it logs the throwable, clears the user's set on NotFoundException and continues
 * with the map.
 */
package by.dorrinix.sm.core.model

import by.dorrinix.core.exception.NotFoundException
import by.dorrinix.sm.core.backend.entity.services.task.TasksIds
import mappers.SeenSetMapper
import rx.RxExtensions
import java.util.concurrent.CopyOnWriteArraySet

class SeenTasksSync(
    val store: SeenOfferTasksStore,
    val map: MutableMap<Long, CopyOnWriteArraySet<Long>>,
    val kind: Int
) : qb.e_2<Any, Any> {

    override fun apply(input: Any): Any = when (kind) {
        0 -> {
            // Handle error case
            input as Throwable
            Xe.d_2.e(input)
            // A not-found reply clears the user's whole set, whereas SeenProposalsRemover removes
            // only the ids it sent.
            if (input is NotFoundException) {
                store.getUserSeenSet(map)?.clear()
            }
            nb.e_2.j(map)
        }
        else -> {
            // Handle success case
            input as yb.i_2<*, *>
            
            val userId = (input.first as Number).toLong()
            val token = input.second as String?
            
            val seenIds = store.getUserSeenSet(map)
            
            // With no ids to send, the clear does nothing on a null set, and the map continues
            // without a request.
            if (seenIds.isNullOrEmpty()) {
                store.getUserSeenSet(map)?.clear()
                nb.e_2.j(map)
            } else {
                val formattedToken = token?.let {
                    String.format("Bearer %s", it)
                }
                
                // The whole set goes out in one TasksIds body. A null token stays null, and any
                // other token becomes "Bearer <token>".
                val request = store.servicesApi.markOfferTasksSeen(
                    formattedToken,
                    userId,
                    TasksIds(seenIds.toList())
                )
                
                val mapped = RxExtensions.withBackendErrors(request, store.authRepository)
                    .k(SeenSetMapper(store, map, seenIds, 3))
                
                io.reactivex.rxjava3.internal.operators.observable.G_2(
                    mapped,
                    SeenTasksSync(store, map, 0),
                    1
                )
            }
        }
    }
}
