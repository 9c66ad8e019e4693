// Stand-in for a minified library name: Kotlin's string helpers as R8 merged them (startsWith with an ignoreCase
// flag) under the invented name text.ClearResultState.
package text

object ClearResultState {
    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}
