package storage

import io.reactivex.rxjava3.functions.Function
import store.SeenTasksBase

/** Steps of a seen-ids store in the counters poll; kind 5: sync the state (a Single, the poll flatMaps it); kind 6: keep it in memory. */
class StoreFunction(private val store: SeenTasksBase, private val kind: Int) : Function<Any, Any> {
    override fun apply(state: Any): Any = when (kind) {
        5 -> store.sync(state)
        6 -> store.keep(state)
        else -> throw IllegalArgumentException("No store step of kind $kind")
    }
}
