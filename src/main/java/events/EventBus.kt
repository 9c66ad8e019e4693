package events

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The app-wide event bus under the name these screens import; every name here is the one bus
 * of bus.EventBus, so an event posted through either name reaches every listener.
 */
object EventBus {

    @JvmField
    val events: PublishSubject<Any> = bus.EventBus.events

    @JvmField
    val subject: PublishSubject<Any> = bus.EventBus.events

    @JvmStatic
    val instance: PublishSubject<Any>
        get() = bus.EventBus.events

    /** Every event posted from now on. */
    @JvmStatic
    val stream: Observable<Any>
        get() = bus.EventBus.events

    /** Posts one event to every listener (Java callers post through EventBus.INSTANCE). */
    fun onNext(event: Any) {
        bus.EventBus.events.onNext(event)
    }
}
