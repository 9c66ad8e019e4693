// Stand-in: threetenbp's Period under the word name datetime.DatePeriod: a wrapper over the real one.
package datetime

import org.threeten.bp.Period

class DatePeriod(@JvmField val period: Period) {
    val years: Int get() = period.years

    val months: Int get() = period.months

    val days: Int get() = period.days

    fun years(): Int = period.years

    fun months(): Int = period.months

    fun days(): Int = period.days
}
