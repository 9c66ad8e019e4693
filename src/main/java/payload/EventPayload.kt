package payload

import app.message.Message

/**
 * The data of a realtime event (a comment, a balance or a payment change).
 */
interface EventPayload : Message
