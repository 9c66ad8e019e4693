package rounding

import kotlin.math.roundToInt

/** A pixel size computed in floating point, rounded to the nearest whole pixel. */
fun Float.roundedByte(): Int = roundToInt()
