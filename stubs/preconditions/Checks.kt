// Stand-in for a minified library name: AndroidX's Preconditions.checkArgumentNonnegative under the invented name
// preconditions.Preconditions.
package preconditions

object Preconditions {
    @JvmStatic
    fun checkArgumentNonnegative(value: Int): Int {
        require(value >= 0)
        return value
    }
}
