package store

import com.jakewharton.rxrelay3.PublishRelay
import schedulers.SchedulerProvider

/**
 * A seen-ids store kept in memory and on disk: [relay] takes seen events, each is folded into the state by
 * [reduce] and the state saved by [save] (on the io scheduler); [load] reads it from disk on first use and
 * [sync] reports it to the backend before the counters are requested.
 */
abstract class SeenTasksBase(val schedulers: SchedulerProvider) {
    /** Seen events posted by the screens. */
    @JvmField
    val relay: PublishRelay<Any> = PublishRelay.create()

    private var state: Any? = null

    abstract fun load(): Map<*, *>

    abstract fun sync(data: Any): nb.k<*>

    abstract fun save(data: Any)

    abstract fun reduce(p0: Any, p1: Any): Map<*, *>

    /** The state in memory, read from disk the first time. */
    @Synchronized
    fun currentState(): Any = state ?: load().also { state = it }

    /** Keeps [newState] as the state in memory and hands it on. */
    @Synchronized
    fun keep(newState: Any): Any {
        state = newState
        return newState
    }

    /** The state once, read when subscribed. */
    fun getSeenTasks(): nb.e_2<Any> = nb.e_2.i { currentState() }

    init {
        relay.observeOn(schedulers.io()).subscribe { event ->
            val next = synchronized(this) { keep(reduce(currentState(), event)) }
            save(next)
        }
    }
}
