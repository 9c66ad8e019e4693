// Stand-in: Kotlin's CharSequence.contains(other, ignoreCase) as R8 outlined it, under the invented name
// app.text.TextMatching.matches(text, part, ignoreCase).
package app.text

object TextMatching {
    @JvmStatic
    fun matches(text: CharSequence, part: CharSequence, ignoreCase: Boolean): Boolean = text.contains(part, ignoreCase)
}
