package connection

/**
 * Something that listens on realtime channels: it is told when the connection is up, so it can
 * subscribe its channels, when one of them is subscribed, and when another subscriber fails.
 * Subscribers name the "connection is up" step differently (onConnected, subscribeChannels,
 * retryLoad); each of them leads to the next.
 */
interface ChannelSubscriber {

    fun onConnected() = subscribeChannels()

    fun onConnect() = onConnected()

    fun subscribeChannels() = retryLoad()

    fun retryLoad() {}

    /** The channel is now subscribed on the server. */
    fun monitor(channel: String) {}

    /** Another subscriber failed with this error and leaves. */
    fun removeOther(subscriber: ChannelSubscriber, error: Throwable) {}
}
