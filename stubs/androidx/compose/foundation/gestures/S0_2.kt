// Stand-in for a minified library name: Compose foundation's ScrollingLogic under
// androidx.compose.foundation.gestures.S0_2: c(scope, delta, source) dispatches a scroll delta (an Offset packed as
// float bits, x high, y low) and answers the consumed part; k the scroll scope, j the nested-scroll source.
package androidx.compose.foundation.gestures

open class S0_2(@JvmField val k: Any?, @JvmField val j: Int, private val consume: (Long) -> Long = { it }) {
    open fun c(scope: Any?, delta: Long, source: Int): Long = consume(delta)
}
