package fetch

/**
 * Posted on the app bus when the app comes to the foreground, after the counters poll is started.
 */
class BackgroundFetchActivateEvent
