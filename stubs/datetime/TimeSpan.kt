// Stand-in: threetenbp's Duration under the word name datetime.TimeSpan: a wrapper over the real one.
package datetime

import org.threeten.bp.Duration

class TimeSpan(@JvmField val duration: Duration) {

    fun days(): Long = duration.toDays()

    fun hours(): Long = duration.toHours()

    fun minutes(): Long = duration.toMinutes()

    fun seconds(): Long = duration.seconds

    companion object {
        @JvmStatic
        fun of(seconds: Long, nanos: Long): TimeSpan = TimeSpan(Duration.ofSeconds(seconds, nanos))
    }
}
