// Stand-in: Compose's PaddingValues as R8-merged code measures it, under the invented name app.di.EdgeMeasure, a thin
// wrapper: leadingEdge and trailingEdge are calculateStartPadding and calculateEndPadding.
package app.di

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class EdgeMeasure(val padding: PaddingValues) {
    fun leadingEdge(layoutDirection: LayoutDirection): Dp = padding.calculateStartPadding(layoutDirection)

    fun trailingEdge(layoutDirection: LayoutDirection): Dp = padding.calculateEndPadding(layoutDirection)
}
