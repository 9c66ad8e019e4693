// Stand-in for a minified library name: a library's argument checks under the invented name common.Checks.
package common

object Checks {
    @JvmStatic
    fun checkNotEmpty(value: String?): String {
        require(!value.isNullOrEmpty()) { "Given String is empty or null" }
        return value
    }
}
