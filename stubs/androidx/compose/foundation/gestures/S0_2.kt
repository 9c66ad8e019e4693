// Stand-in for a minified library name: Compose foundation's ScrollingLogic under
// androidx.compose.foundation.gestures.S0_2: c(scope, delta, source) dispatches a scroll delta (an Offset packed as
// float bits, x high, y low) and answers the consumed part; k the scroll scope, j the nested-scroll source. Along its
// axis (vertical unless set otherwise) h turns a float into such an offset, g an offset into its float, and d reverses
// a float when the scroll direction is reversed.
package androidx.compose.foundation.gestures

open class S0_2(@JvmField val k: Any?, @JvmField val j: Int, private val consume: (Long) -> Long = { it }) {
    @JvmField var vertical: Boolean = true
    @JvmField var reverseDirection: Boolean = false

    open fun c(scope: Any?, delta: Long, source: Int): Long = consume(delta)

    fun h(value: Float): Long {
        val x = if (vertical) 0f else value
        val y = if (vertical) value else 0f
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }

    fun g(offset: Long): Float = Float.fromBits((if (vertical) offset else offset ushr 32).toInt())

    fun d(value: Float): Float = if (reverseDirection) -value else value
}
