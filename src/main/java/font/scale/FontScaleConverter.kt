/*
 * Converts text sizes between sp and dp by passing a value and two paired tables, fromSpValues and
 * dpToSp, to Interpolation.interpolate. The constructor requires both tables to have the same
 * nonzero length. Equality and hashing compare table contents, not array identity.
 */
package font.scale

import app.delegate.Interpolation
import java.util.Arrays

class FontScaleConverter(val fromSpValues: FloatArray, val dpToSp: FloatArray) : ScaleConverter {

    init {
        if (fromSpValues.size != dpToSp.size || fromSpValues.isEmpty())
            throw IllegalArgumentException("Array lengths must match and be nonzero")
    }

    override fun convertSpToDp(sp: Float) = Interpolation.interpolate(sp, dpToSp, fromSpValues)
    override fun convertDpToSp(dp: Float) = Interpolation.interpolate(dp, fromSpValues, dpToSp)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FontScaleConverter) {
            return false
        }
        return fromSpValues.contentEquals(other.fromSpValues) && dpToSp.contentEquals(other.dpToSp)
    }

    /**
     * This content-based hash matches the content-based equals, so equal converters hash alike.
     */
    override fun hashCode() = fromSpValues.contentHashCode() * 31 + dpToSp.contentHashCode()
    override fun toString() = "FontScaleConverter{fromSpValues=${Arrays.toString(fromSpValues)}" +
            ", toDpValues=${Arrays.toString(dpToSp)}}"
}
