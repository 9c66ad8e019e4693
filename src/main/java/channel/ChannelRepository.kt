package channel

/**
 * Which chat is open: the chat screen sets its channel (proposal) id while it shows it and -1 when
 * it closes; the push service reads it to keep quiet about comments of the chat on screen.
 */
open class ChannelRepository {
    @Volatile
    var activeChannelId: Long = -1L
}
