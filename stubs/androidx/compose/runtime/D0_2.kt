// Stand-in for a minified library name: Compose runtime's Recomposer as its snapshot apply observer sees it, under
// androidx.compose.runtime.D0_2: b its lock, t its state (an x0_2), g the changed state objects (d(element) records
// one), B() takes the continuation of a recompose loop waiting for work (null when none waits).
package androidx.compose.runtime

import kotlin.coroutines.Continuation

class D0_2 {
    @JvmField val b: Any = Any()
    @JvmField val t: MutableState<Any?> = mutableStateOf(x0_2.Idle)
    @JvmField val g: Changes = Changes()

    var waiting: Continuation<Unit>? = null

    fun B(): Continuation<Unit>? = waiting.also { waiting = null }

    class Changes {
        val items: MutableSet<Any?> = LinkedHashSet()

        fun d(element: Any?) {
            items.add(element)
        }
    }
}
