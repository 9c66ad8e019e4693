/*
 * Keeps a child's weight, fill flag and cross-axis alignment as mutable fields, with equals,
 * hashCode and toString written to agree with each other.
 */
package app.di

internal data class RowColumnParentData(
    var weight: Float = 0f,
    var fill: Boolean = true,
    var crossAxisAlignment: CrossAlignment? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RowColumnParentData) return false
        // compareTo treats NaN as equal to NaN and tells 0f apart from -0f, which == does not do.
        return weight.compareTo(other.weight) == 0 &&
            fill == other.fill &&
            crossAxisAlignment == other.crossAxisAlignment
    }

    override fun hashCode(): Int {
        // toBits follows the same float comparison, so objects that are equal also hash alike.
        var result = weight.toBits()
        result = 31 * result + fill.hashCode()
        result = 31 * result + (crossAxisAlignment?.hashCode() ?: 0)
        // flowLayoutData is always null and adds nothing but the last factor
        result = 31 * result
        return result
    }

    override fun toString(): String =
        "RowColumnParentData(weight=" + weight + ", fill=" + fill + ", crossAxisAlignment=" + crossAxisAlignment +
            ", flowLayoutData=null)"
}
