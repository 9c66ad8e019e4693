package tracking

/**
 * One place that subscribes realtime channels; the connection counts its subscriptions per source.
 */
interface SubscriptionSource
