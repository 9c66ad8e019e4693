package extensions

/** True for zero and below: a counter with nothing to show. */
fun Int.isNonPositive(): Boolean = this <= 0
