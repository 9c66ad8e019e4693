// Stand-in: Google Play services' Preconditions under the minified name c8.v_2: d is checkNotEmpty, f checkNotNull.
package c8

object v_2 {
    @JvmStatic
    fun d(value: String?, message: Any): String {
        if (value.isNullOrEmpty()) throw IllegalStateException(message.toString())
        return value
    }

    /** checkNotNull */
    @JvmStatic
    fun <T : Any> f(value: T?): T = value ?: throw NullPointerException("null reference")
}
