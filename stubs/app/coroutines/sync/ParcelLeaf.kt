// Stand-in for a library class kotlinx.coroutines keeps internal: the Mutex implementation under the invented name
// app.coroutines.sync.ParcelLeaf (app.coroutines.sync.ComposeLambda kind 0 is its lock's cancellation handler): a
// Mutex whose owner field is updated through ownerUpdater; unlock(owner) releases the real mutex it wraps.
package app.coroutines.sync

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.sync.Mutex

class ParcelLeaf(@JvmField val mutex: Mutex = Mutex()) {
    @Volatile
    @JvmField
    var owner: Any? = null

    fun unlock(owner: Any?) {
        mutex.unlock(owner)
    }

    companion object {
        @JvmField
        val ownerUpdater: AtomicReferenceFieldUpdater<ParcelLeaf, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(ParcelLeaf::class.java, Any::class.java, "owner")
    }
}
