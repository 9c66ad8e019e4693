// Stand-in: Compose's snapshot long state (mutableLongStateOf's class) under the minified name
// androidx.compose.runtime.i0_2: i0_2(value) a new state, i(value) sets it.
package androidx.compose.runtime

class i0_2(value: Long) : MutableLongState by mutableLongStateOf(value) {
    fun i(value: Long) {
        longValue = value
    }
}
