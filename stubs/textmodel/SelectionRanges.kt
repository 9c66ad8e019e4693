// Stand-in: Compose's TextRange(start, end) factory under the word name textmodel.SelectionRanges: pack puts start
// in the high 32 bits and end in the low 32 bits of one Long.
package textmodel

object SelectionRanges {
    @JvmStatic
    fun pack(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)
}
