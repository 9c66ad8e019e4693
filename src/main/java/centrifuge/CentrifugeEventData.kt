package centrifuge

/**
 * The data part of a realtime event about a card operation (payment, tokenization,
 * verification value) as the payment module parses it.
 */
interface CentrifugeEventData : app.message.Message
