/*
 * Wraps Traversable.iterator as a one-argument callback, so a Traversable passed to invoke yields
 * its iterator.
 */
package app.transform

import callbacks.ValueCallback

/** Function reference to [Traversable.iterator]. */
class IteratorFunctionRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    kotlin.jvm.internal.i_2(arity, owner, name, signature, flags), ValueCallback {

    override fun invoke(value: Any?): Any? = (value as Traversable).iterator()

    companion object {
        // Shared instance, built with arity 1 and flags 0.
        @JvmField
        val INSTANCE = IteratorFunctionRef(1, Traversable::class.java, "iterator", "iterator()Ljava/util/Iterator;", 0)
    }
}
