// Stand-in: threetenbp's ChronoField under the word name chrono.TimeField (the fields the app names),
// each handing its work to the real field.
package chrono

import org.threeten.bp.temporal.ChronoField

enum class TimeField(@JvmField val field: ChronoField) {
    HOUR_OF_DAY(ChronoField.HOUR_OF_DAY),
    MINUTE_OF_HOUR(ChronoField.MINUTE_OF_HOUR),
    SECOND_OF_MINUTE(ChronoField.SECOND_OF_MINUTE),
    NANO_OF_SECOND(ChronoField.NANO_OF_SECOND);

    /** Throws DateTimeException when [value] is outside this field's range. */
    fun validate(value: Int): Int = field.checkValidIntValue(value.toLong())
}
