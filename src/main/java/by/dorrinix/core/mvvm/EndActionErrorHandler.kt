/*
 * Runs the end action on the main dispatcher and suspends until it finishes; cause is not passed
 * on.
 */
package by.dorrinix.core.mvvm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

suspend fun FlowCollector<Unit>.endActionErrorHandler(cause: Throwable?, actionEnd: suspend () -> Unit) {
    withContext(Dispatchers.Main) {
        onEndActionLambda(actionEnd)
    }
}
