package androidx.compose.foundation.text.contextmenu.internal

/**
 * App code that R8 merged into one Runnable class under a library name; kind picks the role. Kind 6: runs [action],
 * a lambda of the task screen (`() -> Any?`), when the handler it was posted to gets to it.
 */
class c_2(private val action: Any, private val kind: Int) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            6 -> (action as () -> Any?).invoke()
            else -> throw IllegalArgumentException("c_2 kind $kind")
        }
    }
}
