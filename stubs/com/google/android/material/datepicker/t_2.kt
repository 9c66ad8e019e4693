// Stand-in: Material's UtcDates under the minified name com.google.android.material.datepicker.t_2: c(calendar) is
// getDayCopy, a UTC calendar at the start of the given calendar's day (today when it is null).
package com.google.android.material.datepicker

import java.util.Calendar
import java.util.TimeZone

object t_2 {
    @JvmStatic
    fun c(calendar: Calendar?): Calendar {
        val source = calendar ?: Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        return Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            clear()
            set(source.get(Calendar.YEAR), source.get(Calendar.MONTH), source.get(Calendar.DAY_OF_MONTH))
        }
    }
}
