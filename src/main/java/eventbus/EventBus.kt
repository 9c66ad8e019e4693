package eventbus

/**
 * The app-wide event bus, which some screens and the counters interactor import under this package.
 */
typealias EventBus = bus.EventBus
