// Stand-in: the warning report of a library check under the word name diagnostics.Warnings: report(message) writes
// a warning line and lets the caller go on (velocity.VelocityTracker1D's maximum velocity check).
package diagnostics

import android.util.Log

object Warnings {
    @JvmStatic
    fun report(message: String) {
        Log.w("Warnings", message)
    }
}
