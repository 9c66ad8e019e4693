/*
 * Runs the start action on the main dispatcher, suspending until it finishes.
 */
package by.dorrinix.core.mvvm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

suspend fun FlowCollector<Unit>.startActionCollector(actionStart: suspend () -> Unit) {
    withContext(Dispatchers.Main) {
        onStartActionLambda(actionStart)
    }
}
