// Stand-in for a minified library name: Compose foundation's LazyListMeasureResult under
// androidx.compose.foundation.lazy.o_2: f(delta, updateAnimations) answers the result moved by delta, or null when it
// cannot be moved without a new measure.
package androidx.compose.foundation.lazy

open class o_2(@JvmField val scrollOffset: Int = 0, private val maxOffset: Int = Int.MAX_VALUE) {
    open fun f(delta: Int, updateAnimations: Boolean): o_2? {
        val moved = scrollOffset - delta
        return if (moved in 0..maxOffset) o_2(moved, maxOffset) else null
    }
}
