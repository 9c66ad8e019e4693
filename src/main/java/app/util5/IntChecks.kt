package app.util5

/** A count that is neither null nor zero (CommonHelpers.isNonZero), in the property form the proposal card reads. */
val Int?.isNonZero: Boolean
    get() = CommonHelpers.isNonZero(this)
