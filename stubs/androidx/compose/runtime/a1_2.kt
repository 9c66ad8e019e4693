// Stand-in: Compose's State under the minified name androidx.compose.runtime.a1_2; of(state) reads a real State.
package androidx.compose.runtime

interface a1_2<T> : State<T> {
    private class StateOf<T>(state: State<T>) : a1_2<T>, State<T> by state

    companion object {
        fun <T> of(state: State<T>): a1_2<T> = StateOf(state)
    }
}
