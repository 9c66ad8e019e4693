package events

/** A screen asks for fresh data on the app's event bus; the counters poll again on it. */
class RefreshEvent
