// Stand-in for a minified library name: the Facebook SDK's CrashShieldHandler under the invented name
// guard.CrashGuard: a class whose code threw is blocked, and its later calls are skipped.
package guard

import java.util.Collections
import java.util.WeakHashMap

object CrashGuard {
    private val blocked: MutableSet<Any> = Collections.newSetFromMap(Collections.synchronizedMap(WeakHashMap()))

    @JvmStatic
    fun isBlocked(owner: Any): Boolean = owner in blocked

    /** Blocks the owner after its code threw; the error is logged, not rethrown. */
    @JvmStatic
    fun handle(owner: Any, error: Throwable) {
        blocked.add(owner)
        android.util.Log.w("CrashGuard", "Blocked ${owner} after an error", error)
    }
}
