package by.dorrinix.centrifuge.core.backend

/**
 * The Application sets the notifications backend up under this name.
 */
typealias Backend = NotificationsBackend
