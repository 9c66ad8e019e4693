// Stand-in: threetenbp's ZonedDateTime under the word name datetime.ZonedTime: a wrapper over the real one.
package datetime

import chrono.TimeField
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class ZonedTime(@JvmField val zoned: ZonedDateTime) {

    fun supports(field: TimeField): Boolean = zoned.isSupported(field.field)

    fun getLong(field: TimeField): Long = zoned.getLong(field.field)

    /** A copy with [field] set to [value]. */
    fun withField(value: Long, field: TimeField): ZonedTime = ZonedTime(zoned.with(field.field, value))

    companion object {
        @JvmStatic
        fun ofEpoch(epochSecond: Long, nanos: Int, zone: ZoneId): ZonedTime =
            ZonedTime(ZonedDateTime.ofInstant(Instant.ofEpochSecond(epochSecond, nanos.toLong()), zone))
    }
}
