// Stand-in: threetenbp's Instant under the word name datetime.TimePoint: a wrapper over the real one.
package datetime

import org.threeten.bp.Instant

class TimePoint(@JvmField val instant: Instant) {

    fun seconds(): Long = instant.epochSecond

    fun nanos(): Int = instant.nano

    companion object {
        /** The instant [epochSecond] seconds and [nanos] nanoseconds after the epoch. */
        @JvmStatic
        fun create(nanos: Int, epochSecond: Long): TimePoint = TimePoint(Instant.ofEpochSecond(epochSecond, nanos.toLong()))
    }
}
