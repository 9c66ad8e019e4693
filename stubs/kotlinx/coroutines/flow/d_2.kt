// Stand-in: kotlinx.coroutines' channel flow builder under the minified name kotlinx.coroutines.flow.d_2: the flow
// of what the block sends to its producer scope, run in the context, with that buffer (capacity, overflow).
package kotlinx.coroutines.flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope

class d_2(
    block: suspend (ProducerScope<Any?>) -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow,
) : Flow<Any?> by channelFlow<Any?>({ block(this) }).buffer(capacity, onBufferOverflow).flowOn(context)
