/*
 * Measures and places children in a vertical stack, where the main axis is height and the cross
 * axis is width. measure reads the incoming bounds and the arrangement spacing in pixels, then
 * passes them with this policy and an empty placeable array to ParcelLeaf.measureChildren.
 * createConstraints, arrange, measuredWidth, measuredHeight and layoutChildren map the generic
 * main and cross axes onto height and width. The four intrinsic methods estimate size from the
 * children's own intrinsics, treating weight 0 as fixed, weight above 0 as a share of leftover
 * height, and negative weights as adding only spacing.
 */
package app.di

import androidx.compose.ui.f_2
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import app.constraints.prioritizedConstraintsOf
import app.units.LayoutConstraints
import app.units.constraintsOf

class ColumnMeasurePolicy(
    val verticalArrangement: VerticalArrangement,
    val horizontalAlignment: f_2
) : MeasurePolicy, IntrinsicMeasurePolicy {

    /**
     * Splits the constraints into plain ints and rounds spacing to whole pixels in this density
     * before handing off; the placeable array has one null slot per child, and the child count
     * goes alongside it.
     */
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: LayoutConstraints
    ): MeasureResult {
        val minWidth: Int = constraints.minWidth
        val minHeight: Int = constraints.minHeight
        val maxWidth: Int = constraints.maxWidth
        val maxHeight: Int = constraints.maxHeight
        val mainAxisSpace: Int = verticalArrangement.spacing.roundToPx()
        return ParcelLeaf.measureChildren(
            this@ColumnMeasurePolicy,
            minWidth,
            minHeight,
            maxWidth,
            maxHeight,
            mainAxisSpace,
            this,
            measurables,
            arrayOfNulls<Placeable>(measurables.size),
            measurables.size
        )
    }

    /**
     * Both branches pass the same four values in the same order, with 0 always first;
     * isPrioritizing only chooses prioritizedConstraintsOf over constraintsOf.
     */
    override fun createConstraints(
        mainAxisMin: Int,
        mainAxisMax: Int,
        crossAxisMin: Int,
        isPrioritizing: Boolean
    ): LayoutConstraints {
        if (!isPrioritizing) {
            return constraintsOf(0, crossAxisMin, mainAxisMin, mainAxisMax)
        }
        return prioritizedConstraintsOf(0, crossAxisMin, mainAxisMin, mainAxisMax)
    }

    override fun arrange(
        mainAxisLayoutSize: Int,
        measureScope: MeasureScope,
        size: IntArray,
        position: IntArray
    ) {
        verticalArrangement.arrange(mainAxisLayoutSize, measureScope, size, position)
    }

    /**
     * With a vertical main axis, the cross-axis size of a child is its width, and measuredHeight
     * gives its main-axis size.
     */
    override fun measuredWidth(placeable: Placeable): Int {
        return placeable.width
    }

    override fun measuredHeight(placeable: Placeable): Int {
        return placeable.height
    }

    override fun layoutChildren(
        placeables: Array<Placeable?>,
        measureScope: MeasureScope,
        mainAxisPositions: IntArray,
        mainAxisLayoutSize: Int,
        crossAxisLayoutSize: Int
    ): MeasureResult {
        // Compose's layout takes width then height, so the cross-axis size becomes the width and
        // the main-axis size the height; no alignment lines are reported.
        val placeableLambda = PlaceChildrenLambda(placeables, this, crossAxisLayoutSize, measureScope, mainAxisPositions)
        return measureScope.layout(crossAxisLayoutSize, mainAxisLayoutSize, emptyMap(), placeableLambda)
    }

    /**
     * Fixed children are walked in order, each getting the lesser of its natural max height and
     * what is left after the gaps and earlier fixed children; weighted children then split the
     * leftover by weight. Example: height 200, spacing 10, a fixed child of natural height 40,
     * weights 1 and 3: used space starts at 20 and grows to 60, the unit share is round(140 / 4) =
     * 35, so the weighted children are asked for width at heights 35 and 105.
     */
    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        val space = verticalArrangement.spacing.roundToPx()
        if (measurables.isEmpty()) return 0

        // n children have n - 1 gaps, capped at height so the leftover never starts negative.
        var usedSpace = Math.min((measurables.size - 1) * space, height)
        var maxWidth = 0
        var totalWeight = 0f
        for (index in measurables.indices) {
            val child = measurables[index]
            val weight = ParcelLeaf.weight(ParcelLeaf.layoutData(child))
            if (weight == 0f) {
                // Int.MAX_VALUE means unbounded and is kept as is rather than subtracted from.
                val remainingSpace = if (height == Int.MAX_VALUE) Int.MAX_VALUE else height - usedSpace
                // A child that would overflow gets only what is left, which can be 0.
                val mainAxisSpace = Math.min(child.maxIntrinsicHeight(Int.MAX_VALUE), remainingSpace)
                usedSpace += mainAxisSpace
                maxWidth = Math.max(maxWidth, child.minIntrinsicWidth(mainAxisSpace))
            } else if (weight > 0f) {
                totalWeight += weight
            }
        }

        // Height available to each unit of weight
        val weightUnitSpace = when {
            // With no weighted children the share is never used; otherwise leftover height is
            // clamped at 0 before dividing by total weight.
            totalWeight == 0f -> 0
            // Unbounded height leaves every weighted child unbounded too.
            height == Int.MAX_VALUE -> Int.MAX_VALUE
            else -> Math.round(Math.max(height - usedSpace, 0) / totalWeight)
        }

        for (index in measurables.indices) {
            val child = measurables[index]
            val weight = ParcelLeaf.weight(ParcelLeaf.layoutData(child))
            if (weight > 0f) {
                val childHeight = if (weightUnitSpace != Int.MAX_VALUE) {
                    Math.round(weightUnitSpace * weight)
                } else {
                    Int.MAX_VALUE
                }
                maxWidth = Math.max(maxWidth, child.minIntrinsicWidth(childHeight))
            }
        }

        return maxWidth
    }

    /**
     * The largest height-per-weight ratio among weighted children becomes the share each unit
     * gets, so every weighted child fits. Example: spacing 8, a fixed child of 20, weighted
     * children of 30 at weight 1 and 50 at weight 2: ratios 30 and 25, content round(30 * 3) + 20
     * = 110, plus two gaps gives 126.
     */
    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        val space = verticalArrangement.spacing.roundToPx()
        if (measurables.isEmpty()) return 0

        var maxWeightedHeight = 0
        var fixedSpace = 0
        var totalWeight = 0f
        for (index in measurables.indices) {
            val child = measurables[index]
            val weight = ParcelLeaf.weight(ParcelLeaf.layoutData(child))
            val childHeight = child.minIntrinsicHeight(width)
            if (weight == 0f) {
                fixedSpace += childHeight
            } else if (weight > 0f) {
                totalWeight += weight
                maxWeightedHeight = Math.max(maxWeightedHeight, Math.round(childHeight / weight))
            }
        }

        val contentHeight = Math.round(maxWeightedHeight * totalWeight) + fixedSpace
        // Every child adds a gap, including those with negative weight.
        return (measurables.size - 1) * space + contentHeight
    }

    /**
     * Same walk as minIntrinsicWidth, but each child reports its max intrinsic width at its
     * assigned height.
     */
    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        val space = verticalArrangement.spacing.roundToPx()
        if (measurables.isEmpty()) return 0

        var usedSpace = Math.min((measurables.size - 1) * space, height)
        var maxWidth = 0
        var totalWeight = 0f
        for (index in measurables.indices) {
            val child = measurables[index]
            val weight = ParcelLeaf.weight(ParcelLeaf.layoutData(child))
            if (weight == 0f) {
                val remainingSpace = if (height == Int.MAX_VALUE) Int.MAX_VALUE else height - usedSpace
                val mainAxisSpace = Math.min(child.maxIntrinsicHeight(Int.MAX_VALUE), remainingSpace)
                usedSpace += mainAxisSpace
                maxWidth = Math.max(maxWidth, child.maxIntrinsicWidth(mainAxisSpace))
            } else if (weight > 0f) {
                totalWeight += weight
            }
        }

        // Height available to each unit of weight
        val weightUnitSpace = when {
            totalWeight == 0f -> 0
            height == Int.MAX_VALUE -> Int.MAX_VALUE
            else -> Math.round(Math.max(height - usedSpace, 0) / totalWeight)
        }

        for (index in measurables.indices) {
            val child = measurables[index]
            val weight = ParcelLeaf.weight(ParcelLeaf.layoutData(child))
            if (weight > 0f) {
                val childHeight = if (weightUnitSpace != Int.MAX_VALUE) {
                    Math.round(weightUnitSpace * weight)
                } else {
                    Int.MAX_VALUE
                }
                maxWidth = Math.max(maxWidth, child.maxIntrinsicWidth(childHeight))
            }
        }

        return maxWidth
    }

    /**
     * Same sum as minIntrinsicHeight, using each child's max intrinsic height at the given width.
     */
    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        val space = verticalArrangement.spacing.roundToPx()
        if (measurables.isEmpty()) return 0

        var maxWeightedHeight = 0
        var fixedSpace = 0
        var totalWeight = 0f
        for (index in measurables.indices) {
            val child = measurables[index]
            val weight = ParcelLeaf.weight(ParcelLeaf.layoutData(child))
            val childHeight = child.maxIntrinsicHeight(width)
            if (weight == 0f) {
                fixedSpace += childHeight
            } else if (weight > 0f) {
                totalWeight += weight
                maxWeightedHeight = Math.max(maxWeightedHeight, Math.round(childHeight / weight))
            }
        }

        val contentHeight = Math.round(maxWeightedHeight * totalWeight) + fixedSpace
        return (measurables.size - 1) * space + contentHeight
    }

    override fun toString(): String {
        return "ColumnMeasurePolicy(verticalArrangement=$verticalArrangement, horizontalAlignment=$horizontalAlignment)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColumnMeasurePolicy) return false
        return verticalArrangement == other.verticalArrangement && horizontalAlignment == other.horizontalAlignment
    }

    override fun hashCode(): Int {
        var result = verticalArrangement.hashCode()
        result *= 31
        result += horizontalAlignment.a.hashCode()
        return result
    }
}
