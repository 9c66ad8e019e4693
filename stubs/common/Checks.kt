// Stand-in for a minified library name: a library's argument checks under the invented name common.Checks
// (verifyPositive as RxJava's ObjectHelper has it).
package common

object Checks {
    @JvmStatic
    fun checkNotEmpty(value: String?): String {
        require(!value.isNullOrEmpty()) { "Given String is empty or null" }
        return value
    }

    /** RxJava's verifyPositive: the value when it is above 0, otherwise IllegalArgumentException naming it. */
    @JvmStatic
    fun verifyPositive(value: Int, name: String): Int {
        require(value > 0) { "$name > 0 required but it was $value" }
        return value
    }
}
