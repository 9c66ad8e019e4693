// Stand-in for a minified library name: Compose foundation's ScrollState under androidx.compose.foundation.G0_2: a the
// scroll value, d the maximum (each an int state read with h() and written with i()), e the sub-pixel remainder.
package androidx.compose.foundation

import androidx.compose.runtime.mutableIntStateOf

class G0_2(initial: Int = 0) {
    @JvmField val a: IntValue = IntValue(initial)
    @JvmField val d: IntValue = IntValue(Int.MAX_VALUE)
    @JvmField var e: Float = 0.0F

    /** An int snapshot state: h() reads it, i(value) writes it. */
    class IntValue(initial: Int) {
        private val state = mutableIntStateOf(initial)

        fun h(): Int = state.intValue

        fun i(value: Int) {
            state.intValue = value
        }
    }
}
