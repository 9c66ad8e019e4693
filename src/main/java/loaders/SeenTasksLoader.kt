package loaders

import java.util.concurrent.Callable
import store.PersistentStore

/**
 * The seen-tasks map as its store loads it (kind 1, the one used: PersistentStore.load), the source of the
 * subscription tasks' seen marks (app.support.RankBitSet).
 */
class SeenTasksLoader(private val store: PersistentStore, @JvmField val kind: Int) : Callable<Any> {
    override fun call(): Any = store.load()
}
