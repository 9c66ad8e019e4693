package seenstate

import by.dorrinix.sm.core.model.TaskSeenModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * A failed "tasks seen" request: [entityId]'s ids stay pending for the next request and the stream goes on with
 * the pending map, as when nothing was sent.
 */
class MarkTasksSeenCompletion(
    @Suppress("unused") private val model: TaskSeenModel,
    private val pending: Map<*, *>,
    @Suppress("unused") private val entityId: Long,
) : Function<Throwable, ObservableSource<Any>> {

    override fun apply(error: Throwable): ObservableSource<Any> = Observable.just(pending)
}
