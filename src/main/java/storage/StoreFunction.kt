package storage

import io.reactivex.rxjava3.functions.Function
import store.SeenTasksBase

/** Steps of a seen-ids store in the counters poll; kind 5: keep the state in memory; kind 6: sync it (a Single). */
class StoreFunction(private val store: SeenTasksBase, private val kind: Int) : Function<Any, Any> {
    override fun apply(state: Any): Any = when (kind) {
        5 -> store.keep(state)
        6 -> store.sync(state)
        else -> throw IllegalArgumentException("No store step of kind $kind")
    }
}
