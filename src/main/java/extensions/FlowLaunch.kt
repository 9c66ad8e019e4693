package extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects this flow, handing each value to action in turn; suspends until the flow ends. */
suspend fun <T> Flow<T>.launchFlowWith(action: suspend (T) -> Unit) = collect { action(it) }

/** Starts block as a new coroutine of this scope, so it is not tied to the caller's coroutine. */
fun CoroutineScope.inScope(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)
