package app.transform

import adapters.SourceIterator
import builders.IteratorBuilders
import callbacks.BiCallback
import iterators.SwitchIterator
import suspending.SuspendBlock

/** Produces the iterator of one of several sources; [kind] selects how [p] is iterated. */
class SwitchIterable(@JvmField val kind: Int, @JvmField val p: Any?) : Traversable {
    /**
     * The block is stored as kind 0, so iterator() later builds its sequence from it.
     */
    constructor(block: BiCallback) : this(0, block as SuspendBlock)

    /**
     * Kind 1 hands back the one stored iterator, so it can be traversed only once.
     */
    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> IteratorBuilders.fromBlock(p as BiCallback)
        1 -> p as Iterator<*>
        2 -> SwitchIterator(1, p)
        3 -> SourceIterator(this)
        4 -> (p as Array<*>).iterator()
        else -> (p as Iterable<*>).iterator()
    }
}
