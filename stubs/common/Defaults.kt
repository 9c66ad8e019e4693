// Stand-in: OkHttp's shared defaults under the word-package name common.Defaults: timeZone is GMT, the zone HTTP dates
// are written in.
package common

import java.util.TimeZone

object Defaults {
    @JvmField
    val timeZone: TimeZone = TimeZone.getTimeZone("GMT")
}
