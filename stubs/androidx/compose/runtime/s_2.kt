// Stand-in for a minified library name: Compose runtime's error helpers under androidx.compose.runtime.s_2: d(message)
// throws the runtime's IllegalStateException.
package androidx.compose.runtime

object s_2 {
    @JvmStatic
    fun d(message: String): Nothing = throw IllegalStateException(message)
}
