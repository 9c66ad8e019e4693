// Stand-in for analytics (the Firebase transport): EventStore (events kept until sent) under the invented name
// transport.EventStore; events stay in memory on this device.
package transport

class EventStore {
    private val events = java.util.concurrent.ConcurrentLinkedQueue<Any>()

    fun persist(event: Any) {
        events.add(event)
    }

    fun loadAll(): List<Any> = events.toList()
}
