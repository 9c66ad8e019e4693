package app.message

/**
 * An event that arrived on a realtime channel, decoded to its payload.
 */
interface Message
