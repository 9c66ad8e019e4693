package by.dorrinix.sm.core.model

import by.dorrinix.sm.core.backend.api.ServicesApi
import io.reactivex.rxjava3.core.Scheduler

/**
 * Marks tasks as seen through [api] on [scheduler] (the request is built in n0_2, tag 28). The pending map holds,
 * per entity id, the task ids not yet sent.
 */
class TaskSeenModel(val api: ServicesApi, val scheduler: Scheduler) {

    /** The ids still pending for [entityId], or null when none were kept. */
    @Suppress("UNCHECKED_CAST")
    fun pendingIds(pending: Map<*, *>, entityId: Long): MutableSet<Long>? = pending[entityId] as MutableSet<Long>?

    /** [pending] as the mutable map it is, or null when it cannot be changed. */
    @Suppress("UNCHECKED_CAST")
    fun pendingMap(pending: Map<*, *>): MutableMap<Long, Any?>? = pending as? MutableMap<Long, Any?>
}
