package lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * The flow as a screen collects it: values pass only while the screen's lifecycle is at least
 * [minActiveState] (started), so a stopped screen does no work; kept across recompositions.
 */
@Composable
fun <T> rememberFlowWithLifecycle(
    flow: Flow<T>,
    lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
): Flow<T> = remember(flow, lifecycle) { flow.flowWithLifecycle(lifecycle, minActiveState) }

/** rememberFlowWithLifecycle of this flow. */
@Composable
fun <T> Flow<T>.collectWithLifecycle(): Flow<T> = rememberFlowWithLifecycle(this)
