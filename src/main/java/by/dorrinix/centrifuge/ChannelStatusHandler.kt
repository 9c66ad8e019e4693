/*
 * Takes a map of channel names to statuses. For each channel whose status has both a sign and
 * info, it records the subscriber under that channel in CentrifugeManager.channelSubscribers, then
 * asks the shared client to subscribe with those values.
 */
package by.dorrinix.centrifuge

import by.dorrinix.centrifuge.core.entity.notifications.ChanelStatus
import logging.Logger
import request.SubscriptionRequest
import connection.ChannelSubscriber

fun ChannelStatusHandler(subscriber: ChannelSubscriber, map: Map<String, ChanelStatus?>) {
    Logger.d(map.toString())
    map.keys.forEach { channel ->
        val value = map[channel]
        val sign = value?.sign
        val info = value?.info
        // A null status or a missing sign or info skips only this channel; the loop continues with
        // the next.
        if (sign == null || info == null) return@forEach

        CentrifugeManager.channelSubscribers.apply {
            val list = get(channel)
            if (list == null) put(channel, arrayListOf(subscriber))
            else {
                list.add(subscriber)
                put(channel, list)
            }
        }
        CentrifugeManager.client?.subscribe(SubscriptionRequest().also {
            it.channel = channel
            it.sign = sign
            it.info = info
        }, null)
    }
}
