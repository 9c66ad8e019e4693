// Stand-in for a minified library name: Compose's float to text helper (one decimal, as in toStringAsFixed(1)) under
// the invented name formatting.FloatText.
package formatting

import kotlin.math.roundToLong

object FloatText {
    @JvmStatic
    fun format(value: Float): String {
        if (value.isNaN() || value.isInfinite()) return value.toString()
        val scaled = (value * 10).roundToLong()
        val sign = if (scaled < 0) "-" else ""
        val abs = kotlin.math.abs(scaled)
        return "$sign${abs / 10}.${abs % 10}"
    }
}
