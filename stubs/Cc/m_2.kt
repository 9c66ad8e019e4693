// Stand-in: Kotlin's string helpers (kotlin.text.StringsKt) under the minified name Cc.m_2; g0(mask, text, string) is
// lastIndexOf(string) with its defaults (from the end, case-sensitive), -1 when absent; X(text) its first character.
package Cc

object m_2 {
    @JvmStatic
    fun g0(@Suppress("UNUSED_PARAMETER") mask: Int, text: CharSequence, string: String): Int = text.lastIndexOf(string)

    @JvmStatic
    fun X(text: CharSequence): Char = text.first()
}
