// Stand-in: Coil's AsyncImagePainter under the minified name coil3.compose.i_2 (its state is not settable from
// outside Coil): p is its filter quality, state the painter's state, and k(painter, state) its updateState.
package coil3.compose

import androidx.compose.ui.graphics.FilterQuality
import kotlinx.coroutines.flow.MutableStateFlow

class i_2(val p: FilterQuality = FilterQuality.Low) {
    val state = MutableStateFlow<AsyncImagePainter.State>(AsyncImagePainter.State.Empty)

    companion object {
        @JvmStatic
        fun k(painter: i_2, state: AsyncImagePainter.State) {
            painter.state.value = state
        }
    }
}
