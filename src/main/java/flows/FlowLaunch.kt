package flows

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Starts block as a new coroutine of scope; the job ends with the scope (a view model's, a screen's). */
fun launchJob(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

/** Collects this flow into collector, suspending until the flow ends. */
suspend fun <T> Flow<T>.launchWith(collector: FlowCollector<T>) = collect(collector)
