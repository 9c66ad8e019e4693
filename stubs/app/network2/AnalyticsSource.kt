// Stand-in for a minified library name: OkHttp's cookie date patterns (Cookie.Companion's TIME_PATTERN,
// DAY_OF_MONTH_PATTERN, MONTH_PATTERN, YEAR_PATTERN) under the invented name app.network2.AnalyticsSource.
package app.network2

import java.util.regex.Pattern

object AnalyticsSource {
    @JvmField
    val yearPattern: Pattern = Pattern.compile("(\\d{2,4})[^\\d]*")

    @JvmField
    val monthPattern: Pattern = Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*")

    @JvmField
    val dayOfMonthPattern: Pattern = Pattern.compile("(\\d{1,2})[^\\d]*")

    @JvmField
    val timePattern: Pattern = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*")
}
