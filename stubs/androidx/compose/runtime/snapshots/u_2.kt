// Stand-in for a minified library name: Compose runtime's SnapshotStateObserver under
// androidx.compose.runtime.snapshots.u_2: b the pending change notifications, c() whether they should be sent now, a
// the scheduler that runs the notification, d(scope, onChanged, block) runs a block whose reads it observes.
package androidx.compose.runtime.snapshots

import java.util.concurrent.atomic.AtomicReference

class u_2(@JvmField val a: (Any?) -> Any?) {
    @JvmField val b: AtomicReference<Any?> = AtomicReference(null)
    var sendingNotifications: Boolean = false

    fun c(): Boolean = !sendingNotifications

    /** observeReads: runs [block] for [scope]; [onChanged] is what a change of what it read would run. */
    fun d(scope: Any?, onChanged: (Any?) -> Any?, block: () -> Unit) {
        block()
    }
}
