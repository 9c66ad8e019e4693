// Stand-in helper: Compose runtime effects as composables with plain parameters, so that Java stand-ins can call
// their compiled forms with a composer: rememberCoroutineScope, LaunchedEffect(key, block), collectAsState.
package composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@Composable
fun RememberScope(): CoroutineScope = rememberCoroutineScope()

@Composable
fun Launched(key: Any?, block: suspend CoroutineScope.() -> Unit) {
    LaunchedEffect(key, block)
}

@Composable
fun <T> CollectedState(flow: Flow<T>, initial: T, context: CoroutineContext?): State<T> =
    flow.collectAsState(initial, context ?: EmptyCoroutineContext)
