// Stand-in for a minified library name: Compose foundation's TextFieldSelectionManager under
// androidx.compose.foundation.text.selection.i0_2, with what the magnifier position reads: the dragged handle's
// position (i), the text (l), the handle being dragged (r), the selection (m, a TextRange packed as start high / end
// low), the field's layout state (d) and the offset mapping (b). A small working holder: the real manager's members are
// internal.
package androidx.compose.foundation.text.selection

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.OffsetMapping

class i0_2(
    @JvmField val b: Mapping = Mapping(OffsetMapping.Identity),
) {
    @JvmField val r: MutableState<Any?> = mutableStateOf(null)
    @JvmField var d: FieldState? = null

    var handlePosition: geometry.Offset? = null
    var text: AnnotatedString? = null
    var selection: Selection = Selection(0L)

    fun i(): geometry.Offset? = handlePosition

    fun l(): AnnotatedString? = text

    fun m(): Selection = selection

    /** The selection as a TextRange packed in b (start in the high 32 bits, end in the low 32). */
    class Selection(@JvmField val b: Long)

    /** The offset mapping; q maps an original offset to the transformed one. */
    class Mapping(private val mapping: OffsetMapping) {
        fun q(offset: Int): Int = mapping.originalToTransformed(offset)
    }

    /** The field's state: a.a the untransformed text, d() its layout when laid out. */
    class FieldState(@JvmField val a: TextHolder, private val layout: LayoutProxy?) {
        fun d(): LayoutProxy? = layout
    }

    class TextHolder(@JvmField val a: AnnotatedString?)

    /** The field's layout: a the text layout, d maps a root position to a position in the text (here unchanged). */
    class LayoutProxy(@JvmField val a: Layout) {
        fun d(position: Long): Long = position
    }

    class Layout(val result: TextLayoutResult) {
        val paragraphs: MultiParagraph get() = result.multiParagraph

        fun getLineLeft(line: Int): Float = result.getLineLeft(line)

        fun getLineRight(line: Int): Float = result.getLineRight(line)
    }
}
