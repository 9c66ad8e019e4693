package events

/**
 * A screen that checked something for its caller (the SMS validation, a payment's 3-D Secure page) closed: [success]
 * says whether it passed. Published on the app's bus (EventBus.subject) before the screen finishes.
 */
class ResultEvent(val success: Boolean)
