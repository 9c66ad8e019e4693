// Stand-in: Compose's precondition helpers (InlineClassHelperKt's throwIllegalArgumentException and
// throwIllegalStateException) under the word package errors.
package errors

object Failures {
    @JvmStatic
    fun requireFailed(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun checkFailed(message: String): Nothing = throw IllegalStateException(message)
}
