package time

import org.threeten.bp.LocalDate
import org.threeten.bp.Month

/**
 * Today's month and year on the device clock, for expiry checks.
 */
class DateSource {

    fun currentMonth(): Month = LocalDate.now().month

    fun currentYear(): Int = LocalDate.now().year

    companion object {
        private val instance = DateSource()

        @JvmStatic
        fun getInstance(): DateSource = instance
    }
}
