package app.support

/**
 * Two positions, a flag and the values that go with them (the parcel creator's kind 2); values
 * stays null when none were saved.
 */
class IntArrayHolder {
    var first: Int = 0
    var second: Int = 0
    var flag: Boolean = false
    var values: IntArray? = null
}
