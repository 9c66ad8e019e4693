// Stand-in: Compose's EditingBuffer (internal state there) under the minified name androidx.compose.ui.text.input.h,
// as a small working class: f the text (a GapTextBuffer), b and c the selection's start and end, c() the composition
// range (null when there is none).
package androidx.compose.ui.text.input

import textbuffer.GapTextBuffer
import textmodel.SelectionRange
import textmodel.SelectionRanges
import textmodel.StyledText

class h(text: StyledText, selection: Long) {
    @JvmField var f: Any = GapTextBuffer(text.b)
    @JvmField var b: Int = SelectionRange.start(selection)
    @JvmField var c: Int = SelectionRange.end(selection)
    @JvmField var compositionStart: Int = -1
    @JvmField var compositionEnd: Int = -1

    fun c(): SelectionRange? =
        if (compositionStart != -1) SelectionRange(SelectionRanges.pack(compositionStart, compositionEnd)) else null
}
