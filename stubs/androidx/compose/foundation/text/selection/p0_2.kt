// Stand-in for a minified library name: a suspend lambda of Compose foundation's selection code under
// androidx.compose.foundation.text.selection.p0_2: it runs the captured block in the launched scope.
package androidx.compose.foundation.text.selection

import kotlinx.coroutines.CoroutineScope

fun p0_2(block: (Any?) -> Any?, @Suppress("UNUSED_PARAMETER") completion: Any?): suspend CoroutineScope.() -> Unit = {
    block(this)
}
