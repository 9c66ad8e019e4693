/*
 * Places measured children one under another. Each placeable takes its x from its own cross-axis
 * alignment or, failing that, the policy's horizontal alignment. Its y comes from measuredSizes at
 * the same position.
 */
package app.di

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

public class PlaceChildrenLambda(
    @JvmField public val placeables: Array<Placeable>,
    @JvmField public val measurePolicy: ColumnMeasurePolicy,
    @JvmField public val width: Int,
    @JvmField public val measureScope: MeasureScope,
    @JvmField public val measuredSizes: IntArray,
) :
    Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        var index = 0
        placeables.forEach { placeable ->
            val boxChildDataNode = placeable.parentData as? RowColumnParentData
            val layoutDirection = measureScope.layoutDirection
            val crossAxisAlignment = boxChildDataNode?.crossAxisAlignment
            // Children without their own cross-axis alignment use the policy's horizontal alignment.
            val alignement = if (crossAxisAlignment != null) {
                crossAxisAlignment.align(width - placeable.width, layoutDirection)
            } else {
                // Passing size 0 and space width minus child width yields the offset directly.
                // Example: width 100, child 40 and a centered alignment give (60 - 0) / 2 = 30,
                // while Start in left-to-right gives 0.
                measurePolicy.horizontalAlignment.align(0, width - placeable.width, layoutDirection)
            }
            // measuredSizes is read in placeable order, so it needs at least one entry per
            // placeable or indexing throws.
            with(scope) { placeable.place(alignement, measuredSizes[index++]) }
        }
    }
}
