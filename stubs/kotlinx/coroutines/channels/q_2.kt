// Stand-in: kotlinx.coroutines' Channel factory under the minified name kotlinx.coroutines.channels.q_2:
// a(capacity, defaults, onUndeliveredElement) is Channel(capacity) (overflow and undelivered handler at their
// defaults), given as an i_2 (whose q is trySend).
package kotlinx.coroutines.channels

object q_2 {
    @JvmStatic
    fun a(capacity: Int, @Suppress("UNUSED_PARAMETER") defaults: Int, @Suppress("UNUSED_PARAMETER") onUndeliveredElement: Any?): i_2<Any?> =
        ChannelOf(Channel(capacity))

    private class ChannelOf(channel: Channel<Any?>) : i_2<Any?>, Channel<Any?> by channel
}
