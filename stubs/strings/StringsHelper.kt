// Stand-in for a minified library name: Kotlin's string helpers as R8 merged them (indexOf a char, trim) under the
// invented name strings.StringsHelper. indexOf's third argument is the Kotlin default mask (ignoreCase defaulted).
package strings

object StringsHelper {
    @JvmStatic
    fun indexOf(char: Char, startIndex: Int, defaultMask: Int, text: CharSequence): Int = text.indexOf(char, startIndex)

    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()
}
