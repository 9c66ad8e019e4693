// Coil's LruCache of its strong memory cache as the app holds it, under the name memory.cache.TaskCloseView: the entries
// in access order ([map]), their total size ([currentSize]) bounded by [maxSize]; sizeOf is an entry's size and
// entryRemoved hands an evicted entry to the owner's second store (memory.cache.TaskHolder kind 0).
package memory.cache

import app.dispatch.SwitchedWorker

class TaskCloseView(private val owner: TaskHolder, @JvmField val maxSize: Long) {
    @JvmField
    val map: LinkedHashMap<Any?, Any?> = LinkedHashMap(0, 0.75f, true)

    @JvmField
    var currentSize: Long = 0

    fun size(): Long = currentSize

    fun sizeOf(key: Any?, value: Any?): Long = (value as? CacheEntry)?.size ?: 1L

    /** An entry leaves this cache (evicted, or replaced by [newValue]): an evicted one goes to the second store. */
    fun entryRemoved(key: Any?, oldValue: Any?, newValue: Any?) {
        val entry = oldValue as? CacheEntry ?: return
        if (newValue == null) {
            val image = entry.image ?: return
            (owner.owner as? SwitchedWorker)?.put(key as CacheKey, image, entry.extras, entry.size)
        }
    }

    /** Evicts the least recently used entries until the total size is at most [maxSize]. */
    fun trimToSize(maxSize: Long) {
        while (currentSize > maxSize && map.isNotEmpty()) {
            val eldest = map.entries.iterator().next()
            map.remove(eldest.key)
            currentSize -= sizeOf(eldest.key, eldest.value)
            entryRemoved(eldest.key, eldest.value, null)
        }
    }
}
