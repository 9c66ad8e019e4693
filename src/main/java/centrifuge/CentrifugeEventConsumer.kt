/*
 * Handles Centrifuge stream callbacks in two shared instances, split by handlerType.
 * MESSAGE_HANDLER publishes each message to EventBus.subject, except IgnoredMessage values, which
 * are only logged. ERROR_HANDLER logs each value it receives as a Throwable.
 */
package centrifuge

import bus.EventBus
import app.logging.Log
import app.message.IgnoredMessage
import app.message.Message
import app.reactive.Consumer

class CentrifugeEventConsumer(val handlerType: Int) : Consumer<Any> {

    companion object {
        val MESSAGE_HANDLER = CentrifugeEventConsumer(0)
        val ERROR_HANDLER = CentrifugeEventConsumer(1)
    }

    // Type 0 forwards incoming messages to the event bus, any other type logs the received error
    override fun accept(value: Any?) {
        when (handlerType) {
            0 -> {
                // This cast throws on a null value or on any value that is not a Message.
                val message = value as Message
                if (message is IgnoredMessage) {
                    // Ignored messages never reach the event bus. They only produce a debug log
                    // call with a null argument.
                    Log.logger.d(null)
                } else {
                    EventBus.subject.onNext(message)
                }
            }
            else -> {
                Log.logger.e(value as Throwable)
            }
        }
    }
}
