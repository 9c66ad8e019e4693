/*
 * Maps the base store's four abstract steps onto names a subclass implements. Each base member is
 * final and forwards its argument unchanged.
 */
package store

import schedulers.SchedulerProvider

/** [SeenTasksBase] under the member names the seen-tasks store implements. */
abstract class PersistentStore(schedulers: SchedulerProvider) : SeenTasksBase(schedulers) {
    abstract fun storeFromDisk(): Map<*, *>

    abstract fun storeToDisk(oldStoreState: Any)

    abstract fun assembleState(oldState: Any, modification: Any): Map<*, *>

    abstract fun assembleWhenAvailable(storeState: Any): nb.k<*>

    /**
     * The base calls this only while its in-memory state is still null.
     */
    final override fun load(): Map<*, *> = storeFromDisk()

    final override fun save(data: Any) = storeToDisk(data)

    final override fun reduce(p0: Any, p1: Any): Map<*, *> = assembleState(p0, p1)

    final override fun sync(data: Any): nb.k<*> = assembleWhenAvailable(data)
}
