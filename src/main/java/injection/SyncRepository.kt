package injection

/**
 * The push service's dependencies under the name the app's Koin definition builds them.
 */
typealias SyncRepository = messaging.NotificationDependencies
