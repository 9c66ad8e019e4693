package storage

import java.util.concurrent.Callable
import store.SeenTasksBase

/** Reads a seen-ids store for the counters poll; kind 0: its current state. */
class StoreCallable(private val store: SeenTasksBase, private val kind: Int) : Callable<Any> {
    override fun call(): Any = when (kind) {
        0 -> store.currentState()
        else -> throw IllegalArgumentException("No store read of kind $kind")
    }
}
