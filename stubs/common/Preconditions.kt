// Stand-in: Play services' Preconditions under the word name common.Preconditions: checkNotEmpty throws for a null
// or empty string and gives it back otherwise.
package common

object Preconditions {
    @JvmStatic
    fun checkNotEmpty(value: String?): String {
        if (value.isNullOrEmpty()) throw IllegalArgumentException("Given String is empty or null")
        return value
    }
}
