// Stand-in for a minified library name: Compose runtime's composition under androidx.compose.runtime.x_2 as the
// snapshot apply observer sees it: A(value) records a state object that changed.
package androidx.compose.runtime

open class x_2 {
    val changed: MutableSet<Any?> = LinkedHashSet()

    open fun A(value: Any?) {
        changed.add(value)
    }
}
