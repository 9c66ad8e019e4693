package modules

import androidx.compose.ui.graphics.Color

// Restores a color that was stored either as false or as an ARGB int
object ColorMapper : (Any?) -> Color {
    /**
     * Any value other than false must be an Int, or the cast throws.
     */
    override fun invoke(value: Any?): Color =
        if (value == false) Color.Unspecified else Color(value as Int)
}
