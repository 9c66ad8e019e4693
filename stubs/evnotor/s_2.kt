// Stand-in: emoji2's TypefaceEmojiRasterizer under the minified name evnotor.s_2 (a wrapper); c holds its flags, of
// which bit 4 is set when the system should draw the emoji itself (isPreferredSystemRender).
package evnotor

import androidx.emoji2.text.TypefaceEmojiRasterizer

class s_2(val rasterizer: TypefaceEmojiRasterizer) {
    val c: Int
        get() = if (rasterizer.isPreferredSystemRender) 4 else 0
}
