package mappers

import by.dorrinix.sm.core.model.SeenOfferTasksStore
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.CopyOnWriteArraySet

/**
 * A mark-seen request of the offers store succeeded (kind 3): the ids it sent leave the user's set, since the
 * backend knows them now (ids seen while it ran stay), and the state goes on.
 */
class SeenSetMapper(
    private val store: SeenOfferTasksStore,
    private val map: MutableMap<Long, CopyOnWriteArraySet<Long>>,
    seenIds: CopyOnWriteArraySet<Long>,
    private val kind: Int,
) : Function<Any, Any> {
    private val sent = seenIds.toList()

    override fun apply(response: Any): Any = when (kind) {
        3 -> {
            store.getUserSeenSet(map)?.removeAll(sent.toSet())
            map
        }
        else -> throw IllegalArgumentException("No seen-set step of kind $kind")
    }
}
