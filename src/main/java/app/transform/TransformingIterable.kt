/*
 * Pairs a source and a transformer; each iterator() call returns a new TransformingIterator.
 */
package app.transform

import callbacks.ValueCallback

class TransformingIterable(
    @JvmField val source: Traversable,
    @JvmField val transformer: ValueCallback
) : Traversable {
    override fun iterator(): Iterator<Any?> = TransformingIterator(this)
}
