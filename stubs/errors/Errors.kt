// Stand-in: Kotlin's error helpers under the word-package name errors.Errors: illegalState throws IllegalStateException.
package errors

object Errors {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}
