// Stand-in helper: a flow that passes values only while the composition's lifecycle is started (Lifecycle's
// flowWithLifecycle, remembered), as a composable with plain parameters, so that Java can call its compiled form
// with a composer (composables.FlowCalls).
package composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

@Composable
fun <T> FlowWithLifecycleOf(flow: Flow<T>): Flow<T> {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    return remember(flow, lifecycle) { flow.flowWithLifecycle(lifecycle) }
}
