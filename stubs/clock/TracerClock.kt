// Stand-in (VK's tracer): the tracer's clock base under the word-package name clock.TracerClock: the wall clock and
// the elapsed-time clock, in nanoseconds, read together when the class loads.
package clock

import android.os.SystemClock

object TracerClock {
    @JvmField
    val unixNanosAtStart: Long = System.currentTimeMillis() * 1_000_000L

    @JvmField
    val elapsedNanosAtStart: Long = SystemClock.elapsedRealtimeNanos()
}
