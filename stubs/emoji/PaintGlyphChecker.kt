// Stand-in for a minified library name: emoji2's DefaultGlyphChecker (asks a TextPaint whether it has a glyph)
// under the invented name emoji.PaintGlyphChecker; builderCache is its per-thread StringBuilder.
package emoji

import android.text.TextPaint

class PaintGlyphChecker : GlyphChecker {
    @JvmField
    val paint: Any = TextPaint().apply { textSize = 10f }

    override fun hasGlyph(charSequence: CharSequence, start: Int, end: Int, sdkAdded: Int): Boolean {
        val builder = (builderCache.get() ?: StringBuilder().also { builderCache.set(it) })
        builder.setLength(0)
        for (i in start until end) builder.append(charSequence[i])
        return (paint as TextPaint).hasGlyph(builder.toString())
    }

    companion object {
        @JvmField
        val builderCache: ThreadLocal<StringBuilder> = ThreadLocal()
    }
}
