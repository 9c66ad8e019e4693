// Stand-in: Kotlin's ranges helpers (coerceIn, kotlin.ranges RangesKt) under the word-package name ranges.RangeUtils.
package ranges

object RangeUtils {
    @JvmStatic
    fun clamp(value: Int, minimum: Int, maximum: Int): Int = value.coerceIn(minimum, maximum)

    @JvmStatic
    fun clampFloat(value: Float, minimum: Float, maximum: Float): Float = value.coerceIn(minimum, maximum)
}
