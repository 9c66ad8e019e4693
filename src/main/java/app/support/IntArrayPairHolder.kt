package app.support

/**
 * A saved layout state (the parcel creator's kind 3): two positions, two value arrays with their
 * sizes, three flags and the saved items.
 */
class IntArrayPairHolder {
    var first: Int = 0
    var second: Int = 0
    var firstSize: Int = 0
    var firstValues: IntArray? = null
    var secondSize: Int = 0
    var secondValues: IntArray? = null
    var firstFlag: Boolean = false
    var secondFlag: Boolean = false
    var thirdFlag: Boolean = false
    var items: ArrayList<*>? = null
}
