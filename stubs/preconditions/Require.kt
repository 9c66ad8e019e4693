// Stand-in: Guava-style Preconditions.checkArgument under the invented name preconditions.Require: a false
// condition throws IllegalArgumentException with the message.
package preconditions

object Require {
    @JvmStatic
    fun checkArgument(message: String, condition: Boolean) {
        if (!condition) throw IllegalArgumentException(message)
    }
}
