package events

/** The profile changed on the backend (posted on the app's bus). */
class ProfileUpdatedEvent
