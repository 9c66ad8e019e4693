package clickcount

/** Counts taps: ClickHandler kind 2 runs the view's own listener, then adds one here. */
fun interface ClickCounter {
    fun add(count: Int)
}
