package app.message

/**
 * A realtime event the app has no payload for; it is logged and not posted.
 */
class IgnoredMessage(@JvmField val event: String?) : Message
