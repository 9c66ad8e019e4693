// Stand-in: threetenbp's LocalDate under the word name datetime.CalendarDate (inlined by R8): a wrapper
// over the real LocalDate with the members the app calls.
package datetime

import org.threeten.bp.LocalDate
import org.threeten.bp.Month

class CalendarDate(@JvmField val date: LocalDate) {

    val year: Int get() = date.year

    val month: Month get() = date.month

    fun isAfter(other: CalendarDate): Boolean = date.isAfter(other.date)

    /** The years, months and days from this date to [end]. */
    fun periodUntil(end: CalendarDate): DatePeriod = DatePeriod(date.until(end.date))

    companion object {
        @JvmStatic
        fun of(year: Int, month: Int, day: Int): CalendarDate = CalendarDate(LocalDate.of(year, month, day))

        @JvmStatic
        fun now(): CalendarDate = CalendarDate(LocalDate.now())

        @JvmStatic
        fun today(): CalendarDate = now()
    }
}
