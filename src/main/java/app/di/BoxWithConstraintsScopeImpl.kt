/*
 * Holds the density and constraints handed to BoxWithConstraints content, with value equality and
 * hashing over both fields so equal pairs compare alike. The density field keeps the
 * SubcomposeMeasureScope passed in, typed as Density.
 */
package app.di

import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density

public class BoxWithConstraintsScopeImpl(
    density: SubcomposeMeasureScope,
    public val constraints: Constraints
) : BoxWithConstraintsScope {

    @JvmField
    public val density: Density = density

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoxWithConstraintsScopeImpl) return false
        return density == other.density && constraints == other.constraints
    }

    override fun hashCode(): Int {
        val result = density.hashCode() * 31
        return constraints.hashCode() + result
    }

    override fun toString(): String {
        return "BoxWithConstraintsScopeImpl(density=" + density + ", constraints=" + constraints + ")"
    }
}
