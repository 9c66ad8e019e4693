package app.compose.toggle

import androidx.compose.runtime.Composable

/** Content that is shown or left out as a whole. */
object ToggleLayout {
    /** Composes [content] only while [visible]; hidden content leaves the composition (and its remembered state). */
    @Composable
    fun ToggleBox(visible: Boolean, content: @Composable () -> Unit) {
        if (visible) {
            content()
        }
    }
}
