// Stand-in for a minified library name: OkHttp's internal Util constants under the invented name http.HttpUtils:
// timeZone is its UTC (the zone HTTP dates are in).
package http

import java.util.TimeZone

object HttpUtils {
    @JvmField
    val timeZone: TimeZone = TimeZone.getTimeZone("GMT")
}
