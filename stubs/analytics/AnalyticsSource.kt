// Stand-in (crash reporting): the non-fatal error report the screens send when a load fails, under the invented name
// analytics.AnalyticsSource. Reports are kept on this machine (in memory, and in the log) instead of being sent.
package analytics

import android.content.Context
import android.util.Log

object AnalyticsSource {
    /** The errors reported so far, oldest first. */
    val reported = mutableListOf<Throwable>()

    fun reportError(context: Context, throwable: Throwable?) {
        if (throwable == null) return
        synchronized(reported) { reported.add(throwable) }
        Log.w("AnalyticsSource", "non-fatal error on ${context.javaClass.simpleName}", throwable)
    }

    /** Same as [reportError], under the name the chat screen calls. */
    fun report(context: Context, throwable: Throwable?) = reportError(context, throwable)
}
