package events

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The errors posted on the app's event bus (EventBus.events; the captcha screen posts CaptchaError there when it
 * fails), as a flow for the view models that react to them; each collector subscribes while it collects.
 */
object ErrorEvents {
    val errors: Flow<Throwable> = callbackFlow {
        val subscription = EventBus.events.subscribe { event ->
            if (event is Throwable) trySend(event)
        }
        awaitClose { subscription.dispose() }
    }
}
