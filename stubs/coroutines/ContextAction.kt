// Stand-in: kotlin's CoroutineContext under the word-package name coroutines.ContextAction (the type a scope's
// coroutineContext is read as); the minified Cb.i_2 is one.
package coroutines

import kotlin.coroutines.CoroutineContext

interface ContextAction : CoroutineContext
