package appstate

/**
 * Posted on the app bus when the last started activity stops: the app went to the background.
 */
class AppBackgroundEvent(@JvmField val kind: Int)
