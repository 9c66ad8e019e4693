// Stand-in: kotlinx.coroutines' builders under the minified name x_2: c() is SupervisorJob(), w is launch with an
// optional context (a null context adds nothing), a is CoroutineScope(context) (a Job added when the context has none).
package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object x_2 {
    private class SupervisorJobOf(job: CompletableJob) : q0_2, CompletableJob by job

    @JvmStatic
    fun a(context: CoroutineContext): scopes.ContextScope =
        scopes.ContextScope(if (context[Job] != null) context else context + Job())

    @JvmStatic
    fun c(): q0_2 = SupervisorJobOf(SupervisorJob())

    @JvmStatic
    fun w(
        scope: CoroutineScope,
        context: CoroutineContext?,
        block: suspend CoroutineScope.() -> Unit,
        @Suppress("UNUSED_PARAMETER") mask: Int,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, block = block)
}
