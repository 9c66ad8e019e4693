// Stand-in: Compose's internal ParagraphInfo (one paragraph of a multi-paragraph text layout) under the invented
// package paragraph, with the members Compose's path-for-range lambda reads: the paragraph's text and platform layout
// (its TextLayout: the android.text.Layout and its top padding), the paragraph's first global offset and its top.
// Compose's own class is internal to ui-text, so this is a small holder of the same values.
package paragraph

import android.text.Layout

class ParagraphInfo(
    val paragraph: ParagraphText,
    val startIndex: Int,
    val endIndex: Int,
    val top: Float,
) {
    /** A global text offset as an offset within this paragraph (clamped to the paragraph's range). */
    fun toLocalIndex(index: Int): Int = index.coerceIn(startIndex, endIndex) - startIndex
}

/** A laid-out paragraph: its text and its platform layout. */
class ParagraphText(val charSequence: CharSequence, val textLayout: TextLayoutInfo)

/** A paragraph's platform layout and the padding above its first line. */
class TextLayoutInfo(val layout: Layout, val topPadding: Int)
