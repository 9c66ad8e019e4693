package by.dorrinix.sm.ui

/** A screen part that shows the counters and reloads them when a counters event arrives. */
interface CounterObserver {
    fun refreshCounter()
}
