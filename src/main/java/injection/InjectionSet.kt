package injection

/**
 * The push service's dependencies under the name the app's Koin registry binds them.
 */
typealias InjectionSet = messaging.NotificationDependencies
