package numbers

import kotlin.math.roundToInt

/** A pixel size rounded to the nearest whole pixel (half away from zero), e.g. 49.5 gives 50. */
fun toRoundedInt(value: Float): Int = value.roundToInt()
