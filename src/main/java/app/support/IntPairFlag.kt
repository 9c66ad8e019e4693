package app.support

/**
 * Two positions and a flag, as a saved scroll state holds them (the parcel creator's kind 1).
 */
class IntPairFlag {
    var first: Int = 0
    var second: Int = 0
    var flag: Boolean = false
}
