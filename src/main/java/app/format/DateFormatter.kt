/*
 * Turns java.util.Date values into display strings: fixed-pattern dates and times, and localized
 * "N units ago" phrases. formatRelativeTime reads the Date's local calendar fields into a DateTime
 * and measures the seconds and nanoseconds from it to the current zoned moment. It then picks the
 * first nonzero unit, taking years and months from periodSince's calendar-date period and smaller
 * units from that duration. formatDate and formatRelativeTimeWithSuffix wrap a result in a string
 * resource and return null for a null date.
 */
package app.format

import android.content.Context
import android.support.v4.media.session.a_2
import androidx.annotation.StringRes
import by.dorrinix.sm.R
import chrono.TimeField
import chrono.TimeUnitKind
import coil3.network.g_2
import datetime.CalendarDate
import datetime.DatePeriod
import datetime.DateTime
import datetime.TimeOfDay
import datetime.TimePoint
import datetime.TimeSpan
import datetime.ZonedTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import formatting.Locales as AppLocales
import org.threeten.bp.DateTimeException

object DateFormatter {

    /**
     * Shared formatters built on AppLocales.DEFAULT; timeFormat uses HH, a 24-hour clock, so 2:07
     * pm prints as 14:07.
     */
    @JvmField
    val dateFormat = SimpleDateFormat("d MMMM yyyy", AppLocales.DEFAULT)
    @JvmField
    val timeFormat = SimpleDateFormat("HH:mm", AppLocales.DEFAULT)
    @JvmField
    val weekdayFormat = SimpleDateFormat("EEEE, d MMMM", AppLocales.DEFAULT)
    @JvmField
    val dayMonthFormat = SimpleDateFormat("d MMMM", AppLocales.DEFAULT)

    /**
     * Returns a plural resource phrase. A Date in the future gives negative parts, so no branch
     * below matches and the result is the zero-seconds phrase.
     */
    fun formatRelativeTime(context: Context, time: Date): String {
        val calendar = Calendar.getInstance().apply {
            this.time = time
        }
        // Current moment in the default zone
        val clock = g_2.B()
        val currentTimeMillis = System.currentTimeMillis()
        val epochSeconds = a_2.j(currentTimeMillis, 1000L)
        val instant = TimePoint.create(a_2.k(1000, currentTimeMillis) * 1000000, epochSeconds)
        val zone = clock.zone()
        a_2.v(instant, "instant")
        a_2.v(zone, "zone")
        val now = ZonedTime.ofEpoch(instant.seconds(), instant.nanos(), zone)

        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so March (2) becomes 3 for CalendarDate.of.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)
        val date = CalendarDate.of(year, month, day)
        TimeField.HOUR_OF_DAY.validate(hour)
        // A whole hour with zero seconds reuses the prebuilt byHour value. The nano part is always
        // 0, so the Date's milliseconds are dropped.
        val timeOfDay = if ((minute or second) == 0) {
            TimeOfDay.byHour[hour]
        } else {
            TimeField.MINUTE_OF_HOUR.validate(minute)
            TimeField.SECOND_OF_MINUTE.validate(second)
            TimeOfDay(hour, minute, second, 0)
        }
        val then = DateTime(date, timeOfDay)

        // Elapsed time between the given moment and now, with nano adjustment when supported
        val unit = TimeUnitKind.SECONDS
        var seconds = then.until(now, unit)
        val nanoField = TimeField.NANO_OF_SECOND
        var nanos = 0L
        // When seconds and nanos have opposite signs, one second of nanos is added or removed so
        // both share a sign; for example, 5 seconds and -200000000 nanos become 5 and 800000000.
        // At zero seconds, seconds is recomputed against now carrying then's nano value. A
        // DateTimeException or ArithmeticException is swallowed, keeping whatever values were
        // already set.
        if (then.supports(nanoField) && now.supports(nanoField)) {
            try {
                val thenNanos = then.getLong(nanoField)
                nanos = now.getLong(nanoField) - thenNanos
                if (seconds > 0L && nanos < 0L) {
                    nanos += 1000000000L
                } else if (seconds < 0L && nanos > 0L) {
                    nanos -= 1000000000L
                } else if (seconds == 0L && nanos != 0L) {
                    seconds = then.until(now.withField(thenNanos, nanoField), unit)
                }
            } catch (e: DateTimeException) {
            } catch (e: ArithmeticException) {
            }
        }
        val duration = TimeSpan.of(seconds, nanos)
        // Years and months are counted on calendar dates, ignoring time of day; days and smaller
        // units come from the elapsed duration. For example, 20 hours back has zero years, months
        // and days, so the hour phrase is used with 20.
        val period = periodSince(time)
        val resources = context.resources
        return when {
            period.years() > 0 -> resources.getQuantityString(R.plurals.year_ago, period.years(), period.years())
            period.months() > 0 -> resources.getQuantityString(R.plurals.month_ago, period.months(), period.months())
            // The count is narrowed to Int only to choose the plural form; the Long value itself
            // fills the format argument.
            duration.days() > 0L -> resources.getQuantityString(R.plurals.day_ago, duration.days().toInt(), duration.days())
            duration.hours() > 0L -> resources.getQuantityString(R.plurals.hour_ago, duration.hours().toInt(), duration.hours())
            duration.minutes() > 0L -> resources.getQuantityString(R.plurals.minute_ago, duration.minutes().toInt(), duration.minutes())
            duration.seconds() > 0L -> resources.getQuantityString(R.plurals.second_ago, duration.seconds().toInt(), duration.seconds())
            else -> resources.getQuantityString(R.plurals.second_ago, 0, 0)
        }
    }

    /** [date] as a day of the year ("5 March 2024") written into the [format] string; null for no date. */
    fun formatDate(context: Context, date: Date?, @StringRes format: Int): String? =
        date?.let { context.getString(format, SimpleDateFormat("d MMMM yyyy", java.util.Locale.getDefault()).format(it)) }

    /**
     * The suffix text follows the relative phrase directly, with no separator added.
     */
    fun formatRelativeTimeWithSuffix(context: Context, date: Date?, @StringRes suffix: Int): String? {
        return when {
            date == null -> null
            else -> StringBuilder(formatRelativeTime(context, date)).append(context.getString(suffix)).toString()
        }
    }

    /**
     * Only the year, month and day of the Date in the default time zone are used, and the period
     * runs from that day up to today.
     */
    fun periodSince(date: Date): DatePeriod {
        val calendar = Calendar.getInstance().apply { time = date }
        val now = CalendarDate.today()
        val then = CalendarDate.of(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        return then.periodUntil(now)
    }
}
