package refresh

import connection.ChannelSubscriber

/**
 * A realtime channel subscriber that loads its content again once the connection is up (the chat subscribes its
 * user channel in [onRefresh]).
 */
interface RefreshListener : ChannelSubscriber {
    fun onRefresh()

    override fun onConnected() = onRefresh()
}
