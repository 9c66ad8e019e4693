// Stand-in: kotlin's CoroutineContext under the minified name Cb.i_2 (a coroutines.ContextAction); of(context)
// wraps a real context.
package Cb

import kotlin.coroutines.CoroutineContext

interface i_2 : coroutines.ContextAction {
    private class Of(context: CoroutineContext) : i_2, CoroutineContext by context

    companion object {
        @JvmStatic
        fun of(context: CoroutineContext): i_2 = if (context is i_2) context else Of(context)
    }
}
