package seenmarks

import by.dorrinix.sm.core.model.TaskSeenModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * On the answer to a "tasks seen" request, the ids sent (copied when the request was built) leave [entityId]'s
 * pending set; an emptied set leaves the pending map.
 */
class MarkTasksSeenAction(
    private val model: TaskSeenModel,
    private val pending: Map<*, *>,
    private val entityId: Long,
    ids: Set<Long>,
) : Consumer<Any> {

    private val sent: Set<Long> = ids.toSet()

    override fun accept(value: Any) {
        val left = model.pendingIds(pending, entityId) ?: return
        left.removeAll(sent)
        if (left.isEmpty()) {
            model.pendingMap(pending)?.remove(entityId)
        }
    }
}
