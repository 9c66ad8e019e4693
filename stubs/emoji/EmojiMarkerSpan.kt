// Stand-in for a minified library name: emoji2's EmojiSpan (the span that draws one emoji) under the invented name
// emoji.EmojiMarkerSpan.
package emoji

import android.graphics.Paint
import android.text.style.ReplacementSpan

abstract class EmojiMarkerSpan(@JvmField val metadata: EmojiMetadataEntry) : ReplacementSpan() {
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        paint.measureText(text, start, end).toInt()
}
