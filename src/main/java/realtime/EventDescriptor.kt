package realtime

/**
 * One kind of event of the realtime channel: the name a message carries in its "event" field and
 * the class its "data" is read into. Subscribers hand the kinds they read to
 * CentrifugeSubscriptionManager; a message whose name no kind has is ignored.
 */
interface EventDescriptor {
    val dataClass: Class<*>
    val eventName: String
}
