package injection

/**
 * The notification builders take a push message's data under this name.
 */
typealias RegistryHolder = messaging.PushData
