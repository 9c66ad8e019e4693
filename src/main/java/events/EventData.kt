package events

/**
 * The data part of a realtime (centrifuge) event the payment module parses, such as a balance
 * change or a card event.
 */
interface EventData : app.message.Message
