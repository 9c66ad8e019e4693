package app.subscription

import connection.ChannelSubscriber
import kotlinx.coroutines.flow.Flow
import paymentevents.PaymentEventType
import realtime.EventDescriptor
import tracking.SubscriptionSource

/**
 * Subscribes channel subscribers to the realtime connection: [subscribe] connects with the access
 * tokens the flow gives, [subscribeUserChannels] subscribes channels once connected.
 */
interface SubscriptionApi : SubscriptionSource {

    /**
     * [defaultChannels] are the kinds of events the subscriber reads (realtime.EventDescriptor); a subscriber that
     * names none reads the default kinds, the payment module's events.
     */
    fun subscribe(stateSubscriptionHandler: Flow<*>?, subscriber: ChannelSubscriber, defaultChannels: Set<*> = DEFAULT_EVENTS)

    fun unsubscribe(subscriber: ChannelSubscriber, channels: List<String>)

    fun subscribeUserChannels(subscriber: ChannelSubscriber, userChannels: List<String>, defaultChannels: Set<*> = DEFAULT_EVENTS)

    companion object {
        /** The payment module's events, the same set as CommonUtils.createDefaultSet(). */
        val DEFAULT_EVENTS: Set<EventDescriptor> = setOf(
            PaymentEventType.BALANCE_CHANGED, PaymentEventType.CARD_3DS_REQUIRED, PaymentEventType.CARD_AUTH_ERROR,
            PaymentEventType.CARD_AUTH_STATUS_CHANGED, PaymentEventType.CARD_PAYMENT_ERROR,
            PaymentEventType.CARD_PAYMENT_STATUS_CHANGED, PaymentEventType.CARD_TOKENIZE_OPERATION_ERROR,
            PaymentEventType.CARD_TOKENIZE_OPERATION_STATUS_CHANGED, PaymentEventType.CARD_TOKENIZE_SUCCESS,
            PaymentEventType.CARD_VERIFICATION_VALUE_REQUIRED, PaymentEventType.PROPOSAL_COMMENT_CREATED,
            PaymentEventType.PROPOSAL_COMMENT_DELETED, PaymentEventType.SUBSCRIPTION_STATUS_CHANGED,
        )
    }
}
