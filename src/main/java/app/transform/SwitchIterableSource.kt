package app.transform

import callbacks.ActionCallback

/** Iterable over one of several sources; [kind] selects how [source] is iterated. */
class SwitchIterableSource(@JvmField val kind: Int, @JvmField val source: Any?) : Iterable<Any?> {
    /**
     * Kind 2 calls source on every iterator() call and wraps the iterator it returns.
     */
    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> (source as Traversable).iterator()
        1 -> (source as Array<*>).iterator()
        else -> IteratorWrapper((source as ActionCallback).invoke() as Iterator<*>)
    }
}
