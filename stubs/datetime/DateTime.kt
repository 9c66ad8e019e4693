// Stand-in: threetenbp's LocalDateTime under the word name datetime.DateTime: a wrapper over the real one.
package datetime

import chrono.TimeField
import chrono.TimeUnitKind
import org.threeten.bp.LocalDateTime

class DateTime(date: CalendarDate, time: TimeOfDay) {

    @JvmField
    val dateTime: LocalDateTime = LocalDateTime.of(date.date, time.time)

    /** The whole units from this date-time to [end] (taken at its local date-time). */
    fun until(end: ZonedTime, unit: TimeUnitKind): Long = dateTime.until(end.zoned, unit.unit)

    fun supports(field: TimeField): Boolean = dateTime.isSupported(field.field)

    fun getLong(field: TimeField): Long = dateTime.getLong(field.field)
}
