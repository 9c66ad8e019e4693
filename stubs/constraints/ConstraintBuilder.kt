// Stand-in: Compose's Constraints(minWidth, maxWidth, minHeight, maxHeight) with default arguments, as R8 left it
// (ConstraintsKt.Constraints$default) under the word package constraints: build(maxWidth, maxHeight, mask) gives the
// constraints from 0 to the given maxima; a set bit 2 of mask leaves maxWidth unbounded, bit 8 maxHeight.
package constraints

import androidx.compose.ui.unit.Constraints

object ConstraintBuilder {
    @JvmStatic
    fun build(maxWidth: Int, maxHeight: Int, mask: Int): Constraints {
        val width = if ((mask and 2) != 0) Constraints.Infinity else maxWidth
        val height = if ((mask and 8) != 0) Constraints.Infinity else maxHeight
        return Constraints(0, width, 0, height)
    }
}
