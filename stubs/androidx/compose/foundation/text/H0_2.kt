// Stand-in for a minified library name: Compose foundation's TextFieldScrollerPosition under
// androidx.compose.foundation.text.H0_2: a the offset, b the maximum (float states read with h(), written with i()), f the orientation (a state).
package androidx.compose.foundation.text

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

class H0_2 {
    @JvmField val a: FloatValue = FloatValue(0.0F)
    @JvmField val b: FloatValue = FloatValue(0.0F)
    @JvmField val f: MutableState<Orientation> = mutableStateOf(Orientation.Vertical)

    class FloatValue(initial: Float) {
        private val state = mutableFloatStateOf(initial)

        fun h(): Float = state.floatValue

        fun i(value: Float) {
            state.floatValue = value
        }
    }
}
