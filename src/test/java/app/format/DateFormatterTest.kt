package app.format

import by.dorrinix.sm.R
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The "time ago" of the task, comment and review rows: the largest whole unit that has passed, years and months by
 * calendar dates, smaller units by the elapsed time.
 */
@RunWith(RobolectricTestRunner::class)
class DateFormatterTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun ago(millis: Long) = Date(System.currentTimeMillis() - millis)

    @Test
    fun daysAgoCountCalendarDays() {
        assertEquals("3 days ago", DateFormatter.formatRelativeTime(context, ago(3 * 24 * 3600_000L)))
    }

    @Test
    fun hoursAgoWithinADay() {
        assertEquals("2 hours ago", DateFormatter.formatRelativeTime(context, ago(2 * 3600_000L + 60_000L)))
    }

    @Test
    fun suffixIsAppendedAndANullDateGivesNull() {
        val text = DateFormatter.formatRelativeTimeWithSuffix(context, ago(5 * 60_000L + 5_000L), R.string.all_sections_full)
        assertEquals("5 minutes agoAll sections", text)
        assertNull(DateFormatter.formatRelativeTimeWithSuffix(context, null, R.string.all_sections_full))
    }
}
