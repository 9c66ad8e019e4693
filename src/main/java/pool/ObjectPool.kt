package pool

import pooled.Poolable

/**
 * Fixed-capacity stack of pooled objects; capacity is set once and never grows.
 */
open class ObjectPool {
    private var size: Int = 0
    private val items: Array<Any?>

    /**
     * Creates the pool with the specified `maxSize`.
     *
     * @param maxSize The max number of items the pool can keep.
     */
    constructor(maxSize: Int) {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls(maxSize)
    }

    /**
     * Creates the pool with the max size of 256 items.
     */
    constructor() : this(256)

    /**
     * Returns the most recently stored item, or null when empty, and clears its slot.
     */
    open fun acquire(): Any? {
        if (size > 0) {
            val itemIndex: Int = size - 1
            val item: Any? = items[itemIndex]
            items[itemIndex] = null
            size = itemIndex
            return item
        }
        return null
    }

    /**
     * Unlike release, this does no duplicate check and drops the item silently when full.
     */
    open fun put(poolable: Poolable) {
        if (size < items.size) {
            items[size] = poolable
            size++
        }
    }

    /**
     * Throws if this exact instance is already pooled; returns false, keeping nothing, when full.
     */
    open fun release(instance: Any): Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }

        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }
}
