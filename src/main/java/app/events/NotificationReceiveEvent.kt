/*
 * Carries the type string of a received notification as an event.
 */
package app.events

data class NotificationReceiveEvent(val type: String)
