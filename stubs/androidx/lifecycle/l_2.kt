// Stand-in: the body of androidx.lifecycle's flowWithLifecycle under the minified name androidx.lifecycle.l_2 (the
// compiled suspend lambda of the producer scope; the last argument is its continuation slot): while the lifecycle is
// at least minActiveState the flow's values go to the channel, which closes when the lifecycle is destroyed.
package androidx.lifecycle

import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

class l_2(
    private val lifecycle: Lifecycle,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any?>) {
        lifecycle.repeatOnLifecycle(minActiveState) {
            flow.collect { scope.send(it) }
        }
        scope.close()
    }
}
