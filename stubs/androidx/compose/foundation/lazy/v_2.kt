// Stand-in for a minified library name: Compose foundation's LazyListState under androidx.compose.foundation.lazy.v_2,
// with what its scroll callback uses: whether it can scroll back (d()) or forward (c()), the pending scroll h, the
// current layout f, the approach layout c, the remeasure trigger v and k, and h(scrolled, layout) that records a
// scroll.
package androidx.compose.foundation.lazy

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

open class v_2 {
    @JvmField var h: Float = 0.0F
    @JvmField var d: Boolean = false
    @JvmField var b: Boolean = false
    @JvmField var c: o_2? = null
    @JvmField val f: MutableState<Any?> = mutableStateOf(o_2())
    @JvmField val v: MutableState<Any?> = mutableStateOf(Unit)
    @JvmField var k: Remeasurement? = null

    var canScrollBackward: Boolean = true
    var canScrollForward: Boolean = true
    var lastScrolled: Float = 0.0F
        private set

    fun d(): Boolean = canScrollBackward

    fun c(): Boolean = canScrollForward

    fun g(): o_2 = f.value as o_2

    /** Stores [result] as the current layout. */
    fun f(result: o_2, isLookingAhead: Boolean, visibleItemsStayedTheSame: Boolean) {
        f.value = result
    }

    /** Records that [scrolled] pixels were scrolled with [result] laid out. */
    fun h(scrolled: Float, result: o_2) {
        lastScrolled = scrolled
    }

    fun interface Remeasurement {
        fun k()
    }
}
