package app.events

/** A review list changed its state (loading, empty, filled). */
class StateChangedEvent
