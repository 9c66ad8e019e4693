// Stand-in: Compose's PartialGapBuffer (the editable text of a text field's buffer) under the word name
// textbuffer.GapTextBuffer, as a small working class over a StringBuilder: length, replace, toString.
package textbuffer

class GapTextBuffer(text: String) {
    private val builder = StringBuilder(text)

    fun length(): Int = builder.length

    fun replace(start: Int, end: Int, text: String) {
        builder.replace(start, end, text)
    }

    override fun toString(): String = builder.toString()
}
