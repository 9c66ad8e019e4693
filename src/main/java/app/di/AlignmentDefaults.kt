/*
 * Returns one shared LinearMeasurePolicy for Arrangements.defaultArrangement paired with c_2.j,
 * and otherwise a remembered policy keyed on both arguments.
 */
package app.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

val DefaultAlignment = LinearMeasurePolicy(Arrangements.defaultArrangement, androidx.compose.ui.c_2.j)

@Composable
fun rememberAlignment(
    arrangement: LayoutArrangement,
    alignment: androidx.compose.ui.g_2
): LinearMeasurePolicy {
    // The shared instance is returned without calling remember.
    if (arrangement == Arrangements.defaultArrangement && alignment == androidx.compose.ui.c_2.j) {
        return DefaultAlignment
    }
    return remember(arrangement, alignment) {
        LinearMeasurePolicy(arrangement, alignment)
    }
}
