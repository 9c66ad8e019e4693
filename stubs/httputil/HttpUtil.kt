// Stand-in for a minified library name: OkHttp's internal Util (an immutable copy of a list, the client's name)
// under the invented name httputil.HttpUtil.
package httputil

object HttpUtil {
    @JvmField
    val clientName: String = "OkHttp"

    @JvmStatic
    fun <T> toImmutableList(list: List<T>): List<T> = java.util.Collections.unmodifiableList(ArrayList(list))
}
