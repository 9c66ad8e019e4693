// Stand-in: kotlinx.coroutines' ContextScope (the scope CoroutineScope(context) makes, internal in the library)
// under the word-package name scopes.ContextScope.
package scopes

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

class ContextScope(override val coroutineContext: CoroutineContext) : CoroutineScope {
    override fun toString(): String = "CoroutineScope(coroutineContext=$coroutineContext)"
}
