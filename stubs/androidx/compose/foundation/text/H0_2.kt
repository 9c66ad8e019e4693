// Stand-in for a minified library name: Compose foundation's TextFieldScrollerPosition under
// androidx.compose.foundation.text.H0_2: a the offset, b the maximum (float states read with h(), written with i()).
package androidx.compose.foundation.text

import androidx.compose.runtime.mutableFloatStateOf

class H0_2 {
    @JvmField val a: FloatValue = FloatValue(0.0F)
    @JvmField val b: FloatValue = FloatValue(0.0F)

    class FloatValue(initial: Float) {
        private val state = mutableFloatStateOf(initial)

        fun h(): Float = state.floatValue

        fun i(value: Float) {
            state.floatValue = value
        }
    }
}
