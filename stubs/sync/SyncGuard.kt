// Stand-in for analytics (the Firebase transport): SynchronizationGuard (runs a block under the store's lock) under
// the invented name sync.SyncGuard.
package sync

class SyncGuard {
    private val lock = Any()

    fun <T> runCriticalSection(block: () -> T): T = synchronized(lock) { block() }
}
