package by.dorrinix.sm.core.interactor

/** One request for fresh counters, pushed into the counters relay by [CountersInteractor.poll] at [time] (nanoTime). */
data class PollTick(val time: Long)
