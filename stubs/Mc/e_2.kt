// Stand-in: OkHttp's internal Util under its minified name Mc.e_2: k(array) an immutable list of the elements;
// b(seconds) a timeout in milliseconds, as the client builder's timeout fields hold it.
package Mc

import java.util.concurrent.TimeUnit

object e_2 {
    @JvmStatic
    fun <T> k(elements: Array<out T>?): List<T> = elements?.toList().orEmpty()

    @JvmStatic
    fun b(seconds: Long): Int = TimeUnit.SECONDS.toMillis(seconds).toInt()
}
