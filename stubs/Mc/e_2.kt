// Stand-in: OkHttp's internal utilities under the minified name Mc.e_2: b(seconds) checks a timeout given in
// seconds and gives it in milliseconds, as the builder's timeout fields hold it.
package Mc

import java.util.concurrent.TimeUnit

object e_2 {
    @JvmStatic
    fun b(seconds: Long): Int {
        val millis = TimeUnit.SECONDS.toMillis(seconds)
        require(millis in 0..Int.MAX_VALUE) { "timeout too large" }
        return millis.toInt()
    }
}
