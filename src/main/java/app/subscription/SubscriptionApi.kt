package app.subscription

import connection.ChannelSubscriber
import kotlinx.coroutines.flow.Flow
import tracking.SubscriptionSource

/**
 * Subscribes channel subscribers to the realtime connection: [subscribe] connects with the access
 * tokens the flow gives, [subscribeUserChannels] subscribes channels once connected.
 */
interface SubscriptionApi : SubscriptionSource {

    fun subscribe(stateSubscriptionHandler: Flow<*>?, subscriber: ChannelSubscriber, defaultChannels: Set<*> = emptySet<Any>())

    fun unsubscribe(subscriber: ChannelSubscriber, channels: List<String>)

    fun subscribeUserChannels(subscriber: ChannelSubscriber, userChannels: List<String>, defaultChannels: Set<*> = emptySet<Any>())
}
