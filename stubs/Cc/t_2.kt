// Stand-in: Kotlin's string helpers (kotlin.text.StringsKt__StringsJVMKt) under the minified name Cc.t_2; R(text,
// prefix, ignoreCase) is startsWith.
package Cc

object t_2 {
    @JvmStatic
    fun R(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}
