/*
 * Waits for the given job to finish, then launches a flow in the scope. The flow calls PingSender
 * on each periodic emission and passes errors to ErrorReporter.
 */
package by.dorrinix.centrifuge

import by.dorrinix.core.network.handleErrors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun StatusCollector(job: Job?, scope: CoroutineScope) {
    job?.join()
    with(
        flow { emitPeriodically() }
            .onEach { PingSender() }
            .handleErrors { ErrorReporter(it) }
    ) {
        this.launchIn(scope)
    }
}
