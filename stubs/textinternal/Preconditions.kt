// Stand-in for a minified library name: Compose text's internal checks (throw an IllegalStateException or an
// IllegalArgumentException with the message) under the invented name textinternal.Preconditions (app.text.PlaceholderSpan).
package textinternal

object Preconditions {
    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}
