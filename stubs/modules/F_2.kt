// Stand-in: Compose's TextRange factory under the minified name modules.F_2: b(start, end) is the range packed in one
// Long (start high, end low).
package modules

object F_2 {
    @JvmStatic
    fun b(start: Int, end: Int): Long = textmodel.SelectionRanges.pack(start, end)
}
