package push

/**
 * The notification builders' base under the name the intent factories extend.
 */
typealias IntentFactoryBase = NotificationHandler
