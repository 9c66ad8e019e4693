// Stand-in: Compose's DefaultIntrinsicMeasurable (internal there) under the minified name
// androidx.compose.ui.layout.l_2: a Measurable over an IntrinsicMeasurable whose measure answers the intrinsic size
// asked for ([minMax]: Min/Max, [widthHeight]: Width/Height; [kind] tells whose intrinsics ask: 0 a measure policy,
// 1 a layout modifier, 2 a layout modifier node). Also MeasurePolicy's and MeasureResult's minified calls.
package androidx.compose.ui.layout

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class l_2(
    private val measurable: IntrinsicMeasurable,
    private val minMax: Enum<*>,
    private val widthHeight: Enum<*>,
    @JvmField val kind: Int,
) : Measurable, IntrinsicMeasurable by measurable {
    override fun measure(constraints: Constraints): Placeable {
        val max = minMax.name == "Max"
        if (widthHeight.name == "Width") {
            val height = if (constraints.hasBoundedHeight) constraints.maxHeight else Constraints.Infinity
            val width = if (max) measurable.maxIntrinsicWidth(height) else measurable.minIntrinsicWidth(height)
            return Sized(width, if (constraints.hasBoundedHeight) constraints.maxHeight else 0)
        }
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else Constraints.Infinity
        val height = if (max) measurable.maxIntrinsicHeight(width) else measurable.minIntrinsicHeight(width)
        return Sized(if (constraints.hasBoundedWidth) constraints.maxWidth else 0, height)
    }

    private class Sized(width: Int, height: Int) : Placeable() {
        init {
            measuredSize = IntSize(width, height)
        }

        override fun get(alignmentLine: AlignmentLine): Int = AlignmentLine.Unspecified

        override fun placeAt(position: IntOffset, zIndex: Float, layerBlock: (GraphicsLayerScope.() -> Unit)?) {}
    }
}

/** MeasurePolicy.measure. */
fun MeasurePolicy.a(scope: MeasureScope, measurables: List<Measurable>, constraints: Constraints): MeasureResult =
    with(this) { scope.measure(measurables, constraints) }

/** MeasureResult.height. */
fun MeasureResult.a(): Int = height

/** MeasureResult.width. */
fun MeasureResult.b(): Int = width
