// Stand-in: Compose's measure call and a Placeable's size under the minified names ComposeLambda's kind 3 uses:
// Measurable.v(constraints) is measure with u0.a_2's packed constraints (maximum width high, maximum height low, no
// minimum); a and b are a Placeable's width and height; MeasureScope.w(width, height, alignmentLines, placement) is
// layout(...).
package app.coroutines.sync

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

internal fun Measurable.v(packed: Long): Placeable =
    measure(Constraints(maxWidth = (packed ushr 32).toInt(), maxHeight = (packed and 0xffffffffL).toInt()))

internal val Placeable.a: Int get() = width

internal val Placeable.b: Int get() = height

internal fun MeasureScope.w(
    width: Int,
    height: Int,
    alignmentLines: Map<AlignmentLine, Int>,
    placement: (Placeable.PlacementScope) -> Unit,
): MeasureResult = layout(width, height, alignmentLines) { placement(this) }
